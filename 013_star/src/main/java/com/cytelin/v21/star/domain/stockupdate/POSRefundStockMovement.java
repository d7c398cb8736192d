/*
 * Implements a POS refund movement whose org unit and location setters both write the to side.
 * This is the reverse of POSSaleStockMovement, which writes the from side. Date, transaction
 * number, price and reason come from inherited setters.
 */
package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.exception.BOException;

class POSRefundStockMovement extends StockMovementRequest implements IPOSRefundStockMovement
{
	/**
	 * @see com.cytelin.v21.star.domain.stockupdate.IPOSRefundStockMovement#setOrgUnit(com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE)
	 */
	public void setOrgUnit(IOrganisationalUnitBE organisationalUnitCode) throws BOException
	{
		super.setOrgUnitTo(organisationalUnitCode);
	}

	/**
	 * @see com.cytelin.v21.star.domain.stockupdate.IPOSRefundStockMovement#setLocation(com.cytelin.v21.star.domain.location.ILocation)
	 */
	public void setLocation(ILocation location)
	{
		super.setLocationTo(location);
	}
}
