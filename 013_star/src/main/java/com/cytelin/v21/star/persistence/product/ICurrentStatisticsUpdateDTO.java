/*
 * Updatable form of the current statistics row. It adds setters for the dates readable through
 * ICurrentStatisticsDTO, plus two quantities, and extends IPersistenceEntity so that
 * ICurrentStatisticsDAO.save can write it inside a transaction.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.math.BigDecimal;
import java.util.Date;

/**
 * An updatable object for CurrentStatistics.
 */
public interface ICurrentStatisticsUpdateDTO extends IPersistenceEntity, ICurrentStatisticsDTO {
	/**
	 * The org unit and the product can be set either as whole objects here or as bare keys below,
	 * but only the keys are read back, through getOrguKey and getProdKey.
	 */
	public void setOrgUnit( IPersistenceOrgUnit orgUnit);
	public void setProduct( IProductDTO product);
	public void setOrguKey( PrimaryKey orguKey);
	public void setProdKey( PrimaryKey prodKey);

	public void setDateFirstSold(Date dateFirstSold);
	public void setDateLastSold(Date dateLastSold);
	public void setDateLastGrn(Date dateLastGrn);
	/**
	 * The two quantity setters have no matching getter in this interface or in
	 * ICurrentStatisticsDTO.
	 */
	public void setQuantityLastGrn(BigDecimal quantityLastGrn);
	public void setQuantityOnOrder(BigDecimal quantityOnOrder);
	public void setDateLastStockCount(Date dateLastStockCount);
	public void setDateLastPriceCheck(Date dateLastPriceCheck);
	public void setDateNextDelivery(Date dateNextDelivery);
}
