package com.cytelin.v21.star2.persistence.stock;

import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Product stock records DTO.
 */
public interface IStockDTO extends IPersistenceEntity
{

	/**
	 * @return the value
	 */
	public BigDecimal getValue();

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(BigDecimal value);

	/**
	 * @return the accountingMethodPI
	 */
	public IValidationCode getAccountingMethod();

	/**
	 * @param accountingMethodPI
	 *            the accountingMethodPI to set
	 */
	public void setAccountingMethod(IValidationCode accountingmethodcode);

	/**
	 * @return the lastVerified
	 */
	public Date getLastVerified();

	/**
	 * @param lastVerified
	 *            the lastVerified to set
	 */
	public void setLastVerified(Date lastverifieddate);

	/**
	 * @return the currencyPI
	 */
	public ICurrency getCurrency();

	/**
	 * @param currencyPI
	 *            the currencyPI to set
	 */
	public void setCurrency(ICurrency currency);

	/**
	 * The stock quantity in units of measure.
	 * 
	 * @return quantity in unit of measureKey
	 */
	public BigDecimal getQuantity();

	/**
	 * @param quantity
	 *            the quantity to set
	 */
	public void setQuantity(BigDecimal quantity);

	/**
	 * @return the locationPI
	 */
	public ILocation getLocation();

	/**
	 * @param locationPI
	 *            the locationPI to set
	 */
	public void setLocation(ILocation location);

	/**
	 * @return the unitOfMeasurePI
	 */
	public IUnitOfMeasure getUnitOfMeasure();

	/**
	 * @param unitOfMeasurePI
	 *            the unitOfMeasurePI to set
	 */
	public void setUnitOfMeasure(IUnitOfMeasure unitOfMeasurePI);

	/**
	 * @return the categoryPI
	 */
	public IValidationCode getCategory();

	/**
	 * @param categoryPI
	 *            the categoryPI to set
	 */
	public void setCategory(IValidationCode category);

	/**
	 * @return the conditionPI
	 */
	public IValidationCode getCondition();

	/**
	 * @param conditionPI
	 *            the conditionPI to set
	 */
	public void setCondition(IValidationCode condition);

	/**
	 * @return the ownertype
	 */
	public int getOwnerType();

	/**
	 * @param ownertype
	 *            the ownertype to set
	 */
	public void setOwnerType(int ownerType);

	/**
	 * @return the ownerKey
	 */
	public PrimaryKey getOwnerKey();

	/**
	 * @param ownerKey
	 *            the ownerKey to set
	 */
	public void setOwnerKey(PrimaryKey ownerKey);

}
