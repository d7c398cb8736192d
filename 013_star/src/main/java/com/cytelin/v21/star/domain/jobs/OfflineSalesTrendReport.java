/*
 * Builds the parameter table for the offline trend analysis report that CachedReportRunner runs.
 * getReportParams copies the filter values from the job data unchanged. It then uses period_type
 * to derive a window ending at the present: CAL_DATE gives daily yyyyMMdd keys, and CAL_WEEK gives
 * yyyyww week keys based on the data-warehouse calendar for the org unit. computeDatesStr or
 * computePeriodsString packs the window into one fixed-width string, period_dates, and the first
 * and last keys go into period_from and period_to.
 */
package com.cytelin.v21.star.domain.jobs;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.dwcalendar.DwCalendarManagerHome;
import com.cytelin.v21.star.domain.dwcalendar.IDwCalendarBE;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJobDataMap;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 * This job runs the offline Trend Analysis report.
 *
 */
public class OfflineSalesTrendReport
	extends CachedReportRunner
{
	protected ILog	log	= LogFactory.getLog( getClass() );

	public OfflineSalesTrendReport()
	{
		super();
	}

	/**
	 * @see CachedReportRunner#getReportName()
	 */
	@Override
	public String getReportName()
	{
		return "Trend_Analysis";
	}
	
	/**
	 * @see CachedReportRunner#getReportParams(com.cytelin.v21.star.framework.common.scheduler.IJobDataMap)
	 */
	@Override
	public Hashtable getReportParams(IJobDataMap pmDefaultJobData)
			throws BOException, RemoteException 
	{
		Hashtable ht = new Hashtable();
		// Each filter value is passed through under the same key it has in the job data; nothing
		// is validated or defaulted here.
		ht.put( "report_type_12", pmDefaultJobData.getString( "report_type_12" ) );
		ht.put( "period_type", pmDefaultJobData.getString( "period_type" ) );
		ht.put( "product_code_from", pmDefaultJobData.getString( "product_code_from" ) );
		ht.put( "product_code_to", pmDefaultJobData.getString( "product_code_to" ) );
		ht.put( "product_group_code_to", pmDefaultJobData.getString( "product_group_code_to" ) );
		ht.put( "supplier_code_to", pmDefaultJobData.getString( "supplier_code_to" ) );
		ht.put( "product_name_from", pmDefaultJobData.getString( "product_name_from" ) );
		ht.put( "product_name_to", pmDefaultJobData.getString( "product_name_to" ) );
		ht.put( "product_group_code_from", pmDefaultJobData.getString( "product_group_code_from" ) );
		ht.put( "product_group_name_from", pmDefaultJobData.getString( "product_group_name_from" ) );
		ht.put( "product_group_name_to", pmDefaultJobData.getString( "product_group_name_to" ) );
		ht.put( "supplier_code_from", pmDefaultJobData.getString( "supplier_code_from" ) );
		ht.put( "supplier_name_from", pmDefaultJobData.getString( "supplier_name_from" ) );
		ht.put( "supplier_name_to", pmDefaultJobData.getString( "supplier_name_to" ) );
		
		Date today = new Date();
		String parDatesStr = null;
		String parPeriodFromStr = null;
		String parPeriodToStr = null;
			
		// period_type selects the shape of the window; this branch covers 13 consecutive days
		// ending with today, inclusive.
		if (pmDefaultJobData.getString( "period_type" ).equals( "CAL_DATE" ) ) 
		{
			Date yesterday = null;
			GregorianCalendar gregorianCalendar=new GregorianCalendar();
			gregorianCalendar.setTime(today);
			//go back 12 days
			gregorianCalendar.add(Calendar.DATE, -12);
			// Despite its name, this holds the start of the window, twelve days before today.
			yesterday=gregorianCalendar.getTime();
			
			SimpleDateFormat formatter2 = new SimpleDateFormat("yyyyMMdd");
			
			parPeriodFromStr = formatter2.format(yesterday);
			parPeriodToStr = formatter2.format(today);
			// Thirteen slots starting twelve days back means every slot holds a real date: for
			// today D the string runs D-12 through D, 13 times 8 characters, 104 in all.
			parDatesStr = computeDatesStr(yesterday, today, 13);
				
		}
		else if (pmDefaultJobData.getString( "period_type" ).equals( "CAL_WEEK" ) )
		{
			// When a calendar row exists for today, the current week comes from it, so the report
			// follows that calendar's week numbering rather than Java's.
			IDwCalendarBE calDate = DwCalendarManagerHome.create().findByCalendarDate( getOrgUnit(), today );
			
			Calendar cal = Calendar.getInstance();
				
			String currentWeek = null;
			String currentYear = null;
				
			if (calDate != null) 
			{
					
				// The calendar week is read as yyyyww, with the year in the first four characters
				// and the week in the next two; a shorter value leaves currentWeek null, and the
				// Java week fields below are used instead.
				if ( calDate.getCalendarWeek().length() >= 6 )
					{
						currentYear = calDate.getCalendarWeek().substring( 0, 4 );
						currentWeek = calDate.getCalendarWeek().substring( 4, 6 );
					}
					cal.setTime(calDate.getCalendarDate());
				}
				else
				{
					cal.setTime(today);
				}
			
				if (currentWeek == null)
				{
					// The fallback uses the default Calendar's week-of-year together with its
					// week-year, so year and week stay consistent near year boundaries.
					currentWeek = String.valueOf( cal.get( Calendar.WEEK_OF_YEAR ) );
					currentYear = String.valueOf( cal.getWeekYear() );
				}
			
				cal.add( Calendar.WEEK_OF_YEAR, -13 );
				
				SimpleDateFormat dfYYYY = new SimpleDateFormat("yyyy");
				String todayYYYY = dfYYYY.format(today);
				
				
				// The start is 13 weeks before the current week, so the loop below normally yields
				// 14 keys, from the start week through the current week inclusive.
				int yearFrom =cal.getWeekYear();
			    int weekFrom =cal.get(Calendar.WEEK_OF_YEAR);
			    // The end year and the end week both come from the calendar week, or from the
			    // calendar date when no usable calendar week exists.
			    int yearTo =Integer.parseInt( currentYear );
			    // Parsing assumes currentYear and currentWeek hold digits, taken either from the
			    // substrings or from the Calendar fallback.
			    int weekTo=Integer.parseInt( currentWeek );
			    
			    ArrayList weeksList = new ArrayList();
			    // Keys are compared as year*100+week, so the walk stops after the current week;
			    // the do-while always adds at least the start week.
			    do {
			    	// Weeks below 10 get a leading zero so every key is six digits: year Y with
			    	// week 7 becomes Y07.
			    	String weekKey = yearFrom + (weekFrom < 10 ? "0" : "") + weekFrom;
			        weeksList.add(weekKey);
			        weekFrom++;
			        // After the last week of the year the key wraps to week 1 of the next year.
			        if (weekFrom > cal.getWeeksInWeekYear()) {
			        	weekFrom = 1;
			        	yearFrom++;
			        }
			        
			    } while ((yearFrom*100) + weekFrom <= (yearTo*100) + weekTo);
			    
			    // Only the first 13 keys go into period_dates, and slots past the end of the list
			    // are filled with blanks.
			    parDatesStr = computePeriodsString(weeksList.toArray(),13);
			    
			    // period_from and period_to are the first and last keys generated, taken from the
			    // whole list.
			    parPeriodFromStr = (String)weeksList.get(0);
				parPeriodToStr = (String)weeksList.get(weeksList.size()-1);
			    
			}
				
	
		
		ht.put( "period_dates", parDatesStr );
		ht.put( "period_from", parPeriodFromStr );
		ht.put( "period_to", parPeriodToStr );
		
		return ht;
	}
	
	/**
	 * Emits max consecutive day slots starting at pDateFrom, each formatted as yyyyMMdd; a day
	 * after pDateTo becomes eight blanks, so the result is always max*8 characters long. Example:
	 * from D to D+1 with max 3 gives D, D+1 and then eight spaces.
	 */
	private String computeDatesStr(Date pDateFrom, Date pDateTo, int max)
	{
		SimpleDateFormat formatter2 = new SimpleDateFormat("yyyyMMdd");
		
		GregorianCalendar gregorianCalendar=new GregorianCalendar();
		gregorianCalendar.setTime(pDateFrom);
		
		String datesStr = "";
		int i = 0;
		String formattedDate = null;
		while (i<max)
		{
			Date tempDate = gregorianCalendar.getTime();
			if (  ( tempDate.after( pDateTo ) ) ) {
				formattedDate = "        ";
			} else {
				formattedDate = formatter2.format(gregorianCalendar.getTime());
			}
			datesStr += formattedDate;
			gregorianCalendar.add(Calendar.DATE, 1);
			i++;
		} 
				
		return datesStr;
	}
	/**
	 * Concatenates the first max entries of periods, each cast to String, and pads every missing
	 * slot with a blank filler, so fewer periods than max still yields max slots.
	 */
	private String computePeriodsString(Object[] periods, int max)
	{
		
		String periodsStr = "";
		String period = null;
		for (int i=0; i<max; i++)
		{
			
			if (i<periods.length){
				period = (String)periods[i];
			}else{	
				period = "       ";
			}
			periodsStr += period;
			
		}
				
		return periodsStr;
	}

}
