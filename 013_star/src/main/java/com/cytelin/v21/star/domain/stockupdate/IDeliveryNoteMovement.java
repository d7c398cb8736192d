package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.reason.IReason;
import com.cytelin.v21.star.framework.common.exception.BOException;

import java.math.BigDecimal;
import java.util.Date;

/**
 * This interface describes only the receiving side. The sender is given as a supplier name string,
 * not an org unit. The implementation writes org unit, condition, category and location to the to
 * side.
 */
public interface IDeliveryNoteMovement extends IStockMovementRequest
{
	/**
	 * Set the org unit for this update
	 */
	void setOrgUnit(IOrganisationalUnitBE orgUnit) throws BOException;

	/**
	 * Set reason code.
	 * 
	 */
	void setReason(IReason reason);

	/**
	 * Set condition constant.
	 * 
	 */
	void setConditionConstant(int constant);

	/**
	 * Set category constant.
	 * 
	 */
	void setCategoryConstant(int constant);

	/**
	 * Set the total cost.
	 * 
	 */
	void setTotalCost(BigDecimal totalCost);
	
	/**
	 * Set the location.
	 * 
	 */
	void setLocation(ILocation location);
	
	/**
	 * Set the document type.
	 * @param value
	 */
	void setDocumentType(int value);

	/**
	 * Set the transaction date.
	 * 
	 */
	void setTransactionDate(Date value);
	
	/**
	 * Set the supplier from.
	 * 
	 */
	void setSupplierFrom(String supplierName);

}
