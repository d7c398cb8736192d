package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class RefundsAndVoidsReportTillHome {
	
	/**
	 * Get an instance of a class which implements {@link IRefundsAndVoidsTillReport}
	 * @return an {@link IRefundsAndVoidsTillReport} instance
	 * @throws RemoteException if the request cannot be fulfilled
	 * @throws BOException if the request cannot be fulfilled
	 */
	public static IRefundsAndVoidsTillReport create() throws BOException, RemoteException {
		// Returns a fresh instance on each call. Constructor failures surface as BOException or
		// RemoteException.
		return new RefundsAndVoidsReportTill();
	}
}
