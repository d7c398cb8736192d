/*
 * Factory that returns a new WastageReport behind its IWastageReport interface.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class WastageReportHome
{
	public static IWastageReport create() throws BOException, RemoteException
	{
		return new WastageReport();
	}
}
