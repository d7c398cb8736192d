/*
 * Implements a POS sale movement whose org unit and location setters write only the from side; no
 * to side is set here. The remaining interface methods come from StockMovementRequest.
 */
package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.exception.BOException;

class POSSaleStockMovement extends StockMovementRequest implements IPOSSaleStockMovement
{
	/**
	 * @see com.cytelin.v21.star.domain.stockupdate.IPOSSaleStockMovement#setOrgUnit(com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE)
	 */
	public void setOrgUnit(IOrganisationalUnitBE organisationalUnitCode) throws BOException
	{
		super.setOrgUnitFrom(organisationalUnitCode);
	}

	/**
	 * @see com.cytelin.v21.star.domain.stockupdate.IPOSSaleStockMovement#setLocation(com.cytelin.v21.star.domain.location.ILocation)
	 */
	public void setLocation(ILocation location)
	{
		setLocationFrom(location);
	}
}
