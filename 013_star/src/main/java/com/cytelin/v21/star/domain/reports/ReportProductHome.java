/*
 * Creates a ReportProduct behind IReportProduct, giving callers outside this package access to its
 * protected constructor.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class ReportProductHome
{
	public static IReportProduct create() throws BOException, RemoteException
	{
		return new ReportProduct();
	}
}
