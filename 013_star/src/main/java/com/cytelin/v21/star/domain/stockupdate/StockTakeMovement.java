package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.exception.BOException;

/**
 * Stock movement request for a stock take; the org unit and location are
 * set on the "from" side of the request.
 */
class StockTakeMovement extends StockMovementRequest implements IStockTakeMovement {


	/**
	 * A stock take only has a from side, so the org unit goes there.
	 */
	public void setOrgUnit(IOrganisationalUnitBE orgUnit) throws BOException {
		super.setOrgUnitFrom(orgUnit);
	}


	/**
	 * The location is likewise set on the from side.
	 */
	public void setLocation(ILocation location) {
		super.setLocationFrom(location);
	}

}
