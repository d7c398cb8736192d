/*
 * Supplies the weekly branch performance report with a one-week range. It steps seven days back
 * from the date given by getYesterday, looks that day up in the data-warehouse calendar for the
 * current org unit, and passes the row's calendar week as both week_from and week_to, so the
 * report covers one whole week.
 */
package com.cytelin.v21.star.domain.jobs;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.dwcalendar.DwCalendarManagerHome;
import com.cytelin.v21.star.domain.dwcalendar.IDwCalendarBE;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJobDataMap;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

/**
 * This job runs the offline weekly branch performance report.
 *
 */
public class OfflineWeeklyBranchPerformanceReport
	extends CachedReportRunner
{
	protected ILog	log	= LogFactory.getLog( getClass() );

	public OfflineWeeklyBranchPerformanceReport()
	{
		super();
	}

	/**
	 * @see CachedReportRunner#getReportName()
	 */
	@Override
	public String getReportName()
	{
		return "weeklybranchperformancebytime";
	}
	
	/**
	 * @see CachedReportRunner#getReportParams(com.cytelin.v21.star.framework.common.scheduler.IJobDataMap)
	 */
	@Override
	public Hashtable getReportParams(IJobDataMap pmDefaultJobData)
			throws BOException, RemoteException 
	{
		Hashtable ht = new Hashtable();

		String ieOrgUnitId = getOrgUnit().getCode();
		String orgCode = getOrgUnit().getCompany().getCode();
		
		Date fd = getYesterday();
		
		// report on the week of the day one week before yesterday
		Calendar cal = Calendar.getInstance();
		cal.setTime(fd);
		cal.add( Calendar.DATE, -7);
		fd = cal.getTime();
		
		IDwCalendarBE calDate = DwCalendarManagerHome.create().findByCalendarDate( getOrgUnit(), fd );
		// Both bounds hold the same week key, exactly as stored in the calendar row.
		ht.put( "week_from", calDate.getCalendarWeek() );
		ht.put( "week_to", calDate.getCalendarWeek() );

		return ht;
	}
}
