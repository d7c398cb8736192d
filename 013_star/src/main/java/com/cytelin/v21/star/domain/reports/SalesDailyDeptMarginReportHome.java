/*
 * Creates a new SalesDailyDeptMarginReport on each call and returns it as its interface type.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class SalesDailyDeptMarginReportHome {
	public static ISalesDailyDeptMarginReport create() throws BOException, RemoteException {
		return new SalesDailyDeptMarginReport();
	}
}
