package com.cytelin.v21.star.maintenance.application.reportsgeneral;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.common.util.Dates;

import java.sql.Date;

import javax.servlet.http.HttpServletRequest;

/**
 * DriveOffView class extends BaseValidatorView which provides default from
 * functionality and has two attributes for returning information via the struts form.
 * 
 */
public class DriveOffView extends BaseValidatorView
{
	/**
	 * Held as display-format strings. The report controller parses them back.
	 */
	private String	dateFrom;
	private String	dateTo;
	
	/**
	 * Retrieves the date from attribute
	 * @return dateFrom the date from
	 */
	public String getDateFrom()
	{
		return dateFrom;
	}
	
	/**
	 * Sets the date from attribute
	 * @param newDate new date from
	 */
	public void setDateFrom(String newDate)
	{
		this.dateFrom = newDate;
	}
	
	/**
	 * Retrieves the date to attribute
	 * @return dateTo the date to
	 */
	public String getDateTo()
	{
		return dateTo;
	}
	
	/**
	 * Sets the date to attribute
	 * @param newDate new date to
	 */
	public void setDateTo(String newDate)
	{
		this.dateTo = newDate;
	}
	
	/**
	 * Clears the view and sets both dates to today.
	 * @param request the incoming HTTP request
	 */
	public void clearView(HttpServletRequest request)
	{
		
		// SETUP THE DATES ON THE REPORT
		Date todaysDate = new Date(System.currentTimeMillis());
		// java.sql.Date extends java.util.Date, so it formats like any date. Both bounds get
		// today's date in the request's display format, the same format DriveOffCtrl parses.
		String todaysDateString = Dates.displayDateOnly(request, todaysDate);
		
		this.setDateFrom(todaysDateString);
		this.setDateTo(todaysDateString);
		
	}
}
