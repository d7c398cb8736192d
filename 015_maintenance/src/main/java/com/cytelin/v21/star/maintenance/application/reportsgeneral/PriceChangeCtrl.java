package com.cytelin.v21.star.maintenance.application.reportsgeneral;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;

import java.text.ParseException;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * PriceChangeCtrl class extends BaseCtrl and implements the
 * method "process" to run the price change report.
 * 
 */
public class PriceChangeCtrl extends BaseCtrl
{
	
	/**
	 * Process method
	 * 
	 * @return ActionForward - The ActionForword
	 * 
	 * @param ActionMapping
	 *            actionMapping the action mapping
	 * @param ActionForm
	 *            actionForm the action form
	 * @param HttpServletRequest
	 *            request the http servlet request
	 * @param HttpServletResponse
	 *            response the http servlet response
	 * 
	 * @exception Throwable
	 *                throwable the throwable
	 */
	public ActionForward process(ActionMapping actionMapping, ActionForm actionForm,
								HttpServletRequest request, HttpServletResponse response)
													throws Throwable
	{
		
		// FORM
		PriceChangeView view = (PriceChangeView) actionForm;
		
		IUserContainer userContainer = this.getUserContainer(request);
		// The user's org unit code becomes the mandatory orgu_code parameter.
		String orgUnitCode = userContainer.getOrgUnit().getCode();
		
		// STAGE DATES
		String stgDateFr = "";
		// These remain empty when a date is blank or unparseable, which selects the fallback bound
		// below.
		String stgDateTo = "";
		
		// DATE PROCESSING =========================================================================
		
		// DATE FROM
		if (GenericValidator.isBlankOrNull(view.getDateFrom()) == false)
		{
			// Parsing and redisplaying normalises the input to the request's display format. A
			// ParseException is only logged, no error reaches the user, and the report still runs.
			try
			{
				java.util.Date dateFr = Dates.parseDateOnly(request, view.getDateFrom());
				stgDateFr = Dates.displayDateOnly(request, dateFr);
			}
			catch (ParseException pe)
			{
				this.log.error("Invalid From Date In Form");
			}
		}
		
		// DATE TO
		if (GenericValidator.isBlankOrNull(view.getDateTo()) == false)
		{
			try
			{
				java.util.Date dateTo = Dates.parseDateOnly(request, view.getDateTo());
				stgDateTo = Dates.displayDateOnly(request, dateTo);
			}
			catch (ParseException pe)
			{
				this.log.error("Invalid Date To In Form");
			}
		}
		
	

		// =========================================================================================
		// RUN REPORT 
		// =========================================================================================
		
		// BUILD THE PARAMETER LIST
		Hashtable parameterList = new Hashtable();
		parameterList.put("orgu_code", orgUnitCode); // MANDATORY
		// Example: a blank From date gives "00/00/0000" and a blank To date gives "99/99/9999", so
		// neither period parameter is ever empty.
		parameterList.put("period_from",
			(GenericValidator.isBlankOrNull(stgDateFr)) ? "00/00/0000" : stgDateFr);
		parameterList.put("period_to",
			(GenericValidator.isBlankOrNull(stgDateTo)) ? "99/99/9999" : stgDateTo);
		// Fixed for every run of this report.
		parameterList.put("period_type", "CAL_DATE");
		// GET INSTANCE OF RUNNER
		IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
		
		// RUN REPORT
		String outputFilename = runner.runReport(request, "priceChange", parameterList);
		
		// The runner's output filename determines the forward path.
		String path = ReportUtils.redirect(request, response, actionMapping, outputFilename);
		
		return ReportUtils.reportForwardPath(path);
		
	}
}
