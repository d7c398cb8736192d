/*
 * Contract for listing fuel products, applying a batch of retail price changes and reading batches
 * back; FuelPriceManagementServiceHome reads the implementation class from configuration.
 */
package com.cytelin.v21.star.maintenance.service.fuel;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.forecourt.ForecourtException;
import com.cytelin.v21.star.domain.DateRange;
import com.cytelin.v21.star.domain.QueryCriteria;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

public interface IFuelPriceManagementService
{
    /**
     * Return a list of {@link FuelProductBean}
     */
	public abstract List fuelProducts(IOrganisationalUnitBE orgUnit) 
	throws ProductsNotAvailableException;

    /**
     * The implementation stores changed prices, one price-control batch and history rows in one
     * transaction, and skips products whose price is unchanged at nine decimal places.
     */
    public abstract void updateRetailPrices(
		PriceChangeBean priceChange,
		IOrganisationalUnitBE orgUnit, 
		LogonDTO logon
	) throws ForecourtException, BOException, RemoteException;

    /**
     * The implementation returns null when no batch has this key and wraps lookup failures in
     * RuntimeException.
     */
    public abstract PriceChangeBean findPriceChange(PrimaryKey batchId, IOrganisationalUnitBE orgUnit);
    
    public abstract Collection findPriceChanges(
		QueryCriteria criteria,
		DateRange dateRange, 
		IOrganisationalUnitBE orgUnit
	);

} // interface IFuelPriceManagementService
