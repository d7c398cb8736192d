/*
 * Form bean holding the two date strings and the report-type radio value that FuelInventoryCtrl
 * reads. clearView resets it so the form opens on a summary report for today, with both dates in
 * the request's display format, which the controller later parses back.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.common.util.Dates;

import java.sql.Date;

import javax.servlet.http.HttpServletRequest;

/**
 * Binds the Form Parameters to the View
 */
public class FuelInventoryView extends BaseValidatorView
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

	public String getRadioReportType()
	{
		return radioReportType;
	}
	public void setRadioReportType(String radioReportType)
	{
		this.radioReportType = radioReportType;
	}

	/**
	 * clearView method
	 * 
	 * Clears the form for initial viewing
	 *  
	 */
	public void clearView(HttpServletRequest request)
	{
		Date todaysDate = new Date(System.currentTimeMillis());
		String todaysDateString = Dates.displayDateOnly(request, todaysDate).toString();
		// "0" is the value FuelInventoryCtrl maps to the summary report.
		setRadioReportType("0");
		setDateFrom(todaysDateString);
		setDateTo(todaysDateString);
	} //END clearView

}//END FuelInventoryView
