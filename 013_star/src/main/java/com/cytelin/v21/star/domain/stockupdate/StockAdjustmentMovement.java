/*
 * Implements a stock adjustment movement whose org unit is set on the from side only. Conditions,
 * categories and locations are set per side through inherited setters.
 */
package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.exception.BOException;

class StockAdjustmentMovement extends StockMovementRequest implements IStockAdjustmentMovement
{
	/**
	 * @see com.cytelin.v21.star.domain.stockupdate.IStockAdjustmentMovement#setOrgUnit(com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE)
	 */
	public void setOrgUnit(IOrganisationalUnitBE orgUnit) throws BOException
	{
		super.setOrgUnitFrom(orgUnit);	  	  
	}
}
