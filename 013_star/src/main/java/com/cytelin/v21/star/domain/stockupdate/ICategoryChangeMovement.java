package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.reason.IReason;
import com.cytelin.v21.star.framework.common.exception.BOException;

/**
 * Only the category has separate from and to setters. Org unit, location and condition each take
 * one value, which the implementation writes to both sides.
 */
public interface ICategoryChangeMovement extends IStockMovementRequest
{

	/**
	 * Set the org unit for this update
	 */
	void setOrgUnit(IOrganisationalUnitBE orgUnit) throws BOException;

	/**
	 * Set movement location.
	 * 
	 */
	void setLocation(ILocation location);

	/**
	 * Set condition constant.
	 * 
	 */
	void setConditionConstant(int constant);

	/**
	 * Set the category to move from.
	 * @param categoryFrom
	 */
	void setCategoryFromConstant(int categoryFrom);

	/**
	 * Set reason code.
	 * 
	 */
	void setReason(IReason reason);

	/**
	 * Set the category to move to.
	 * @param categoryTo
	 */
	void setCategoryToConstant(int categoryTo);

}
