package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.exception.BOException;

/**
 * Takes a single org unit. Condition, category and location each have separate from and to
 * setters, so any of them may change in one adjustment.
 */
public interface IStockAdjustmentMovement extends IStockMovementRequest
{
	
	/**
	 * Set the org unit for this update
	 */
	void setOrgUnit(IOrganisationalUnitBE orgUnit) throws BOException;  

	/**
	 * Set the condition to move from.
	 * @param conditionFrom
	 */
	void setConditionFromConstant(int conditionFrom);

	/**
	 * Set the condition to move to.
	 * @param conditionTo
	 */
	void setConditionToConstant(int conditionTo);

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
	 * Set the location which you are moving from.
	 * 
	 */
	void setLocationFrom(ILocation locationFrom);

  /**
   * Set the location which you are moving to.
   *
   */
  void setLocationTo(ILocation locationTo);


}
