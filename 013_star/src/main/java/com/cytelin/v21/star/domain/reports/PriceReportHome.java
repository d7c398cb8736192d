/*
 * Creates a new PriceReport on each call and returns it as IPriceReport.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class PriceReportHome {

	public static IPriceReport create() throws BOException, RemoteException {
		return new PriceReport();
	}
}
