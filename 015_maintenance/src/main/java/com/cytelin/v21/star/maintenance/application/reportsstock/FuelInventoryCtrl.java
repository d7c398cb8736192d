/*
 * Turns the fuel inventory form into report parameters, runs either a summary or a detail report
 * and forwards to the page that shows its output. Both dates are parsed with the request's date
 * format and rewritten as yyyyMMdd strings. A blank or unparsable date is logged and replaced by
 * an open bound. The org unit and store keys come from the logged-on user and the request. The
 * report-type radio value decides both the report_type parameter and which of the two report names
 * is run.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *  Builds the report parameters, runs the report
 *  and redirects the user to the Print screen.
 */
public class FuelInventoryCtrl extends BaseCtrl
{

	/**
	Implementation of {@link BaseCtrl#process}
	*/
	public ActionForward process(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Throwable
	{

		//Initialise the reference to the form bean
		FuelInventoryView view = (FuelInventoryView) form;

		//-- Locate the user container
		IUserContainer user = getUserContainer(request);

		//-- Get the name of the selected org unit
		user.getOrgUnit().getCode();

		//-- Get the date format for searches
		SimpleDateFormat outDf = new SimpleDateFormat("yyyyMMdd");

		// These stay empty unless a date parses, and the empty value later selects the open-bound
		// sentinel.
		String stgDateFr = "";
		String stgDateTo = "";
		String periodFromFormat;
		String periodToFormat;

		if (!GenericValidator.isBlankOrNull(view.getDateFrom()))
		{
			try
			{
				Date dateFr = Dates.parseDateOnly(request, view.getDateFrom());
				stgDateFr = outDf.format(dateFr);
			}
			catch (ParseException pe)
			{
				// A bad date is only logged, so stgDateFr stays empty and the report runs from the
				// lowest bound rather than failing.
				log.error("Invalid From Date In Form");
			}
		}

		if (!GenericValidator.isBlankOrNull(view.getDateTo()))
		{
			try
			{
				Date dateTo = Dates.parseDateOnly(request, view.getDateTo());
				stgDateTo = outDf.format(dateTo);
			}
			catch (ParseException pe)
			{
				log.error("Invalid Date To In Form");
			}
		}

		Hashtable params = new Hashtable();

		// Construct the parameters

		if (GenericValidator.isBlankOrNull(stgDateFr))
		{
			// As eight-digit strings, 00000000 sorts before every yyyyMMdd value and 99999999
			// sorts after it, so a missing bound covers all dates; the display text is the
			// sentinel itself, not a formatted date.
			stgDateFr = "00000000";
			periodFromFormat = stgDateFr;
		}
		else
		{
			// Reorders by position: characters 6-7 hold the day, 4-5 the month and 0-3 the year,
			// so YYYYMMDD becomes DD/MM/YYYY.
			periodFromFormat = stgDateFr.substring(6,8) + "/" + stgDateFr.substring(4, 6) + "/" +  stgDateFr.substring(0,4);
		}

		if (GenericValidator.isBlankOrNull(stgDateTo))
		{
			stgDateTo = "99999999";
			periodToFormat = stgDateTo;
		}
		else
		{
			periodToFormat = stgDateTo.substring(6,8) + "/" + stgDateTo.substring(4, 6) + "/" +  stgDateTo.substring(0,4); 
		}

		params.put("period_from", stgDateFr);
		params.put("period_to", stgDateTo);
		params.put("period_type", "CAL_DATE");
		params.put("period_from_format", periodFromFormat);
		params.put("period_to_format",periodToFormat);
		// String concatenation turns each primary key into text for the parameter table.
		params.put("org_unit", "" + user.getOrgUnit().getPrimaryKey());
		params.put("storebe", ""+ StrutsActionHelper.getStore(request).getPrimaryKey());
		// parseInt throws NumberFormatException if the radio value is null or not a number; 0
		// means summary and any other integer means detail, and the test below must stay in step
		// with this one.
		int reportTypeInt = Integer.parseInt(view.getRadioReportType());
		if (reportTypeInt == 0)
		{
			params.put("report_type", "SUMMARY");
		}
		else
		{
			params.put("report_type", "DETAIL");
		}

		IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
		String reportFilename;
		if (reportTypeInt == 0)
		{
			log.debug("SUMMARY REPORT");
			reportFilename = runner.runReport(request, "fuelinventorysummary", params);
		}
		else
		{
			log.debug("DETAIL REPORT");
			reportFilename = runner.runReport(request, "fuelinventorydetail", params);			
		}

		//--set up the window to view the report details
		String path = ReportUtils.redirect(request, response, mapping, reportFilename);

		return ReportUtils.reportForwardPath(path);				

	}//END process

}//END FuelInventoryCtrl
