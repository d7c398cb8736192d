/*
 * Factory returning a new WeeklyBranchPerformanceByTime through its IWeeklyBranchPerformanceByTime
 * interface for callers.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class WeeklyBranchPerformanceByTimeHome
{
	public static IWeeklyBranchPerformanceByTime create() throws BOException, RemoteException
	{
		return new WeeklyBranchPerformanceByTime();
	}
}
