package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class FuelInventorySummaryHome {
// ------------------------------------------------------------------------
//	instance management methods
// ------------------------------------------------------------------------

	/**
	 * Create a FuelInventorySummary based on the interface
	 * @return IFuelInventorySummary
	 * @throws BOException                   If there is an error instantiating the class
	 * @throws RemoteException              If there is an error geting the instance
	 */
	public static IFuelInventorySummary create() throws BOException, RemoteException {
		// Every call builds a new instance, so callers never share state through this factory.
		return new FuelInventorySummary();
	}

}
