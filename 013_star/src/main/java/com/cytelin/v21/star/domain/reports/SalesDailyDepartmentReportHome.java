/*
 * Creates a new SalesDailyDepartmentReport on each call and returns it as its interface type.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class SalesDailyDepartmentReportHome {
	public static ISalesDailyDepartmentReport create() throws BOException, RemoteException {
		return new SalesDailyDepartmentReport();
	}
}
