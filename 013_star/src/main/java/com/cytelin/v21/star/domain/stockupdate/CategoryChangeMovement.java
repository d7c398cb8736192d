/*
 * Implements a category-change stock movement on top of the shared StockMovementRequest. Each
 * single-value setter here writes one value to both the from and to side, so a caller using them
 * gets the same org unit, location and condition on both sides. Category from and to are set
 * separately through the inherited setters the interface exposes.
 */
package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.exception.BOException;

class CategoryChangeMovement extends StockMovementRequest implements ICategoryChangeMovement
{
	/**
	 * @see com.cytelin.v21.star.domain.stockupdate.ICategoryChangeMovement#setOrgUnit(com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE)
	 */
	public void setOrgUnit(IOrganisationalUnitBE orgUnit) throws BOException
	{
		super.setOrgUnitFrom(orgUnit);
		super.setOrgUnitTo(orgUnit);
	}

	/**
	 * @see com.cytelin.v21.star.domain.stockupdate.ICategoryChangeMovement#setLocation(com.cytelin.v21.star.domain.location.ILocation)
	 */
	public void setLocation(ILocation location)
	{
		setLocationFrom(location);
		setLocationTo(location);
	}

	/**
	 * @see com.cytelin.v21.star.domain.stockupdate.ICategoryChangeMovement#setConditionConstant(int)
	 */
	public void setConditionConstant(int condition)
	{
		super.setConditionFromConstant(condition);
		super.setConditionToConstant(condition);
	}

}
