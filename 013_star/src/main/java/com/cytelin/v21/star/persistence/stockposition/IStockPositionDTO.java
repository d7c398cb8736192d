package com.cytelin.v21.star.persistence.stockposition;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.product.IProductDTO;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

/**
 * A position is identified by org unit location, product, location, category, condition,
 * accounting method and owner. The quantity is declared with a unom key and the value with a
 * currency key.
 */
public interface IStockPositionDTO extends IPersistenceEntity {

	/**
	 * Only a product setter is declared here. The getter side exposes just the product key through
	 * getProductId.
	 */
	public void setProduct(IProductDTO aProduct);

	public PrimaryKey getProductId();

	public void setProductId(PrimaryKey aProductId);

	public PrimaryKey getOrguIdLocation();

	public void setOrguIdLocation(PrimaryKey aOrguIdLocation);

	public PrimaryKey getProductGroupId();

	public void setProductGroupId(PrimaryKey aProductGroupId);

	public PrimaryKey getSellingCodeId();

	public void setSellingCodeId(PrimaryKey aSellingCodeId);

	public PrimaryKey getLocationId();

	public void setLocationId(PrimaryKey aLocationId);

	public PrimaryKey getCategoryId();

	public void setCategoryId(PrimaryKey aCategoryId);

	public PrimaryKey getConditionId();

	public void setConditionId(PrimaryKey aConditionId);

	public PrimaryKey getAccountingMethodId();

	public void setAccountingMethodId(PrimaryKey aAccountingMethodId);

	/**
	 * The owner type is an int here and in ISPMoveSummaryDTO, but a BigDecimal in
	 * IStockPositionKeyDetails.
	 */
	public int getOwnerKeyType();

	public void setOwnerKeyType(int aOwnerKeyType);

	public PrimaryKey getOwnerKey();

	public void setOwnerKey(PrimaryKey aOwnerKey);

	public BigDecimal getQuantity();

	public void setQuantity(BigDecimal aQuantity);

	public PrimaryKey getUnomId();

	public void setUnomId(PrimaryKey aUnomId);

	public BigDecimal getValue();

	public void setValue(BigDecimal aValue);

	public PrimaryKey getCurrencyId();

	public void setCurrencyId(PrimaryKey aCurrencyId);

	public BigDecimal getRetailPrice();

	public void setRetailPrice(BigDecimal aRetailPrice);

	public BigDecimal getCost();

	public void setCost(BigDecimal aCost);

	/**
	 * @return Returns the date.
	 */
	public Date getDate();

	/**
	 * @param date
	 *            The date to set.
	 */
	public void setDate(Date date);

	/**
	 * @return Returns the created.
	 */
	public Date getCreated();

	/**
	 * @param created
	 *            The created to set.
	 */
	public void setCreated(Date created);

	/**
	 * @return Returns the amended.
	 */
	public Date getAmended();

	/**
	 * @param amended
	 *            The amended to set.
	 */
	public void setAmended(Date amended);

	/**
	 * Returns the stock movement ID
	 * 
	 * @return the stock movement ID.
	 */
	public PrimaryKey getStockMovementId();

	/**
	 * Sets the stock movement ID
	 * 
	 * @param newStockMovementId
	 *            the stock movement ID to set
	 */
	public void setStockMovementId(PrimaryKey newStockMovementId);

	/**
	 * Method getTypeKey.
	 * 
	 * @return PrimaryKey
	 */
	public PrimaryKey getTypeKey();

	/**
	 * Method setTypeKey.
	 * 
	 * @param movementTypeKey
	 */
	public void setTypeKey(PrimaryKey movementTypeKey);

	/**
	 * Method getStatusKey.
	 * 
	 * @return PrimaryKey
	 */
	public PrimaryKey getStatusKey();

	/**
	 * Method setStatusKey.
	 * 
	 * @param statusKey
	 */
	public void setStatusKey(PrimaryKey statusKey);

	/**
	 * Method getDateClosed.
	 * 
	 * @return Date
	 */
	public Date getDateClosed();

	/**
	 * Method setDateClosed.
	 * 
	 * @param closedDate
	 */
	public void setDateClosed(Date closedDate);

	/**
	 * Method getQuantityReported.
	 * 
	 * @return BigDecimal
	 */
	public BigDecimal getQuantityReported();
	
	/**
	 * Method setQuantityReported.
	 * 
	 * @param quantityReported
	 */
	public void setQuantityReported(BigDecimal quantityReported);

	/**
	 * Sets the movement IDs for the position.
	 * 
	 * @throws PersistenceException
	 */
	void setPositionMovementIDs() throws PersistenceException;

	/**
	 * Gets a display list of data relevant to the stock position.
	 * 
	 * @return
	 */
	Collection getPositionMovements() throws PersistenceException;

}
