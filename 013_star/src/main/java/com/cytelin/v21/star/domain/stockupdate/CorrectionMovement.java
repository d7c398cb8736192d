/*
 * Implements a correction movement whose org unit is written to both the from and to side.
 * Locations are set per side through the inherited setLocationFrom and setLocationTo.
 */
package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.exception.BOException;

class CorrectionMovement extends StockMovementRequest implements ICorrectionMovement
{
	/**
	 * @see com.cytelin.v21.star.domain.stockupdate.ICorrectionMovement#setOrgUnit(com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE)
	 */
	public void setOrgUnit(IOrganisationalUnitBE orgUnit) throws BOException
	{
		super.setOrgUnitFrom(orgUnit);
		super.setOrgUnitTo(orgUnit);
	}

}
