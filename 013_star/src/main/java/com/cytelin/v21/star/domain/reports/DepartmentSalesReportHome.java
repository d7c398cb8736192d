/*
 * Factory whose create method returns a new DepartmentSalesReport behind the
 * IDepartmentSalesReport interface.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class DepartmentSalesReportHome {

	public static IDepartmentSalesReport create() throws BOException, RemoteException {
		return new DepartmentSalesReport();
	}
}
