package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.reports.FuelSalesDAOHome;

import java.rmi.RemoteException;

/**
 * Fuel sales report that reads rows for the org unit and date range in the parameters.
 */
public class FuelSales extends FuelSalesBase implements IFuelSales {

	@Override
	public RecordBlock fetchFuelSales(FuelSalesParameters params, int start,
			int blockSize) throws BOException, RemoteException {
		RecordBlock block=null;
		try {
			// The org unit must also be an IPersistenceOrgUnit or the cast fails. A persistence
			// error is passed on to the caller.
			block=FuelSalesDAOHome.create().getFuelSales((IPersistenceOrgUnit) params.getOrgUnit(), params.getDateFrom(), params.getDateTo());
		} catch (PersistenceException e) {
			throw new RemoteException("Fetching fuel sales failed", e);
		}
		return block;
	}

}
