/*
 * Factory that returns a new StockReportService, typed as IStockReportService, on each create
 * call.
 */
package com.cytelin.v21.star.maintenance.service.reportsstock;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class StockReportServiceHome {

	public static IStockReportService create() throws BOException, RemoteException {
		return new StockReportService();
	}
}
