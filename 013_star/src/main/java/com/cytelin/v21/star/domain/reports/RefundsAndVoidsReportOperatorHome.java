package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class RefundsAndVoidsReportOperatorHome {
	
	/**
	 * Get an instance of a class which implements {@link IRefundsAndVoidsOperatorReport}
	 * @return an {@link IRefundsAndVoidsOperatorReport} instance
	 * @throws RemoteException if the request cannot be fulfilled
	 * @throws BOException if the request cannot be fulfilled
	 */
	public static IRefundsAndVoidsOperatorReport create() throws BOException, RemoteException {
		// Returns a fresh instance on each call. Constructor failures surface as BOException or
		// RemoteException.
		return new RefundsAndVoidsReportOperator();
	}
}
