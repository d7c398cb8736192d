package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.reason.IReason;
import com.cytelin.v21.star.framework.common.exception.BOException;

/**
 * Takes a single org unit, condition and category, with no from and to split. Locations can only
 * be set through the inherited setters.
 */
public interface IWastageStockMovement extends IStockMovementRequest
{
	/**
	 * Set the org unit for this update
	 */
	void setOrgUnit(IOrganisationalUnitBE orgUnit) throws BOException;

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
	 * Set reason code.
	 * 
	 */
	void setReason(IReason reason);

}
