package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.exception.BOException;

/**
 *
 * Stock Movement class for Test Sampling Sale.
 */
class TestSamplingSaleStockMovement extends StockMovementRequest implements ITestSamplingStockMovement {

	/**
	 * Sets: -
	 * 		 Org Unit From
	 * 		 Org Unit To - from the param
	 */
	public void setOrgUnit(IOrganisationalUnitBE orgUnit)
	throws BOException {
		// Both sides get the same unit, so the movement stays within one org unit.
		super.setOrgUnitFrom(orgUnit);
		super.setOrgUnitTo(orgUnit);
	}
}
