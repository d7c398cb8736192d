/*
 * Implements a condition-change stock movement on top of StockMovementRequest. Org unit, location
 * and category are each copied onto both the from and to side by a single setter. Condition from
 * and to are the values a caller sets separately for each side, through the inherited setters the
 * interface exposes.
 */
package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.exception.BOException;

class ConditionChangeMovement extends StockMovementRequest implements IConditionChangeMovement
{
	/**
	 * @see com.cytelin.v21.star.domain.stockupdate.IConditionChangeMovement#setOrgUnit(com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE)
	 */
	public void setOrgUnit(IOrganisationalUnitBE orgUnit) throws BOException
	{
		super.setOrgUnitFrom(orgUnit);
		super.setOrgUnitTo(orgUnit);
	}
	
	/**
	 * Set the location to move from and to.
	 */
	public void setLocation(ILocation location)
	{
		super.setLocationFrom(location);
		super.setLocationTo(location);
	}

	/**
	 * @see com.cytelin.v21.star.domain.stockupdate.IConditionChangeMovement#setCategoryConstant(int)
	 */
	public void setCategoryConstant(int category)
	{
		super.setCategoryFromConstant(category);
		super.setCategoryToConstant(category);
	}
	

}
