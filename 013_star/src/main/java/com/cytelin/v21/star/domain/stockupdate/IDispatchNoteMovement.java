package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.reason.IReason;
import com.cytelin.v21.star.framework.common.exception.BOException;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Unlike most movements, each side gets its own org unit, so the two org units can differ.
 * Condition has only a from setter, while category has both.
 */
public interface IDispatchNoteMovement extends IStockMovementRequest
{
	
	/**
	 * Set the org unit to move to.
	 */
	void setOrgUnitTo(IOrganisationalUnitBE orgUnit) throws BOException; 
	
	/**
	 * Set the org unit to move from.
	 */
	void setOrgUnitFrom(IOrganisationalUnitBE orgUnit) throws BOException; 

	/**
	 * Set condition constant.
	 * 
	 */
	void setConditionFromConstant(int constant);

	/**
	 * Set the category to move from.
	 * @param categoryFrom
	 */
	void setCategoryFromConstant(int categoryFrom);

	/**
	 * Set the category to move to.
	 * @param categoryTo
	 */
	void setCategoryToConstant(int categoryTo);

	/**
	 * Set the total cost.
	 * 
	 */
	void setTotalCost(BigDecimal totalCost);
	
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
	 * Set reason code.
	 * 
	 */
	void setReason(IReason reason);

}
