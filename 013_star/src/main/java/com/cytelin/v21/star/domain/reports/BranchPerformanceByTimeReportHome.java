/*
 * Factory that builds a new BranchPerformanceByTimeReport on each call and returns it through its
 * interface.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class BranchPerformanceByTimeReportHome {

	public static IBranchPerformanceByTimeReport create() throws BOException, RemoteException{
		IBranchPerformanceByTimeReport bo = new BranchPerformanceByTimeReport();
		return bo;
	}

}
