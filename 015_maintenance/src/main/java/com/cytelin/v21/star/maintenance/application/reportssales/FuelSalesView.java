/*
 * Holds the fuel sales form's date range and report type as strings. clearView defaults the range
 * to today in the request's display format and the type to "0", which FuelSalesCtrl maps to
 * SUMMARY.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.common.util.Dates;

import java.sql.Date;

import javax.servlet.http.HttpServletRequest;

/**
 *  Manages the View for the fuel sales page
 */

public class FuelSalesView extends BaseValidatorView
{

	private String dateFrom;
	private String dateTo;
	private String radioReportType;
	
	public String getDateFrom() 
	{
	  return dateFrom;
	}

	public void setDateFrom(String newDate) 
	{
	  dateFrom = newDate;
	}

	public String getDateTo() 
	{
	  return dateTo;
	}

	public void setDateTo(String newDate) 
	{
	  dateTo = newDate;
	}
	
	/**
	 * @return Returns the radioReportType.
	 */
	public String getRadioReportType() {
		return radioReportType;
	}
	/**
	 * @param radioReportType The radioReportType to set.
	 */
	public void setRadioReportType(String radioReportType) {
		this.radioReportType = radioReportType;
	}
	
    public void clearView(HttpServletRequest request) 
    {  
    	setRadioReportType("0");
    	// Both fields get the same formatted text, so the default range covers just the current
    	// day.
    	Date todaysDate = new Date(System.currentTimeMillis());
    	String todaysDateString = Dates.displayDateOnly(request, todaysDate);
    	setDateFrom(todaysDateString);
    	setDateTo(todaysDateString);    	
    }
}
