package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.reason.IReason;
import com.cytelin.v21.star.framework.common.exception.BOException;

/**
 * Only the condition has separate from and to setters. Org unit and category each take one value
 * for both sides. Locations use the inherited setters.
 */
public interface IConditionChangeMovement extends IStockMovementRequest
{

	/**
	 * Set the org unit for this update
	 */
	void setOrgUnit(IOrganisationalUnitBE orgUnit) throws BOException;

	/**
	 * Set category constant.
	 *
	 */
	void setCategoryConstant(int constant);

	/**
	 * Set the condition to move from.
	 * @param conditionFrom
	 */
	void setConditionFromConstant(int conditionFrom);

	/**
	 * Set reason code.
	 * 
	 */
	void setReason(IReason reason);

	/**
	 * Set the condition to move to.
	 * @param conditionTo
	 */
	void setConditionToConstant(int conditionTo);


}
