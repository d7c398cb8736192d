package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;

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
 * This class controls the business process for the creation of the Price
 * Override Report
 */

public class PriceOverrideCtrl extends BaseCtrl {
	/**
	 * Creates the report.
	 * 
	 * @param mapping
	 *            the mapping
	 * @param form
	 *            the form
	 * @param request
	 *            the request
	 * @param response
	 *            the response
	 * 
	 * @return ActionForward
	 * 
	 * @throws Throwable
	 *             the throwable
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		PriceOverrideView view = (PriceOverrideView) form;

		IUserContainer user = getUserContainer(request);

		// Reports are run for the org unit of the logged-on user.
		String orgUnitCode = user.getOrgUnit().getCode();
		// The report takes dates as eight-digit year, month and day strings.
		SimpleDateFormat outDf = new SimpleDateFormat("yyyyMMdd");
		Date dateFr;
		String stgDateFr = "";
		Date dateTo;
		String stgDateTo = "";

		// A date that cannot be parsed is only logged. Its string stays "", so that bound falls
		// back to the open default below and the range silently widens.
		if (!GenericValidator.isBlankOrNull(view.getDateFrom())) {
			try {
				dateFr = Dates.parseDateOnly(request, view.getDateFrom());
				stgDateFr = outDf.format(dateFr);
			} catch (ParseException pe) {
				log.error("Invalid From Date In Form");
			}
		}
		if (!GenericValidator.isBlankOrNull(view.getDateTo())) {
			try {
				dateTo = Dates.parseDateOnly(request, view.getDateTo());
				stgDateTo = outDf.format(dateTo);
			} catch (ParseException pe) {
				log.error("Invalid Date To In Form");
			}
		}

		// First set up the report parameters
		Hashtable params = new Hashtable();
		String reportName="";

		// parse from view
		params.put("orgu_code", orgUnitCode);
		// "00000000" and "99999999" compare below and above any eight-digit date string, so a
		// missing bound leaves that end open.
		params.put("period_from", GenericValidator.isBlankOrNull(stgDateFr) ? "00000000"
				: stgDateFr);
		params.put("period_to", GenericValidator.isBlankOrNull(stgDateTo) ? "99999999"
				: stgDateTo);
		params.put("period_type", "CAL_DATE");

		// Find the group type level for Department on this store and pass
		// that as a report param.
		int deptLevel = ProductGroupTypeServiceHome.create()
				.getDepartmentLevelNumber(
						StrutsActionHelper.getStore(request));
		// The report needs the Department level for the current store, passed as text.
		params.put("product_group_type", String.valueOf(deptLevel));

		// Set up the correct report on report type radio button
		String[] reportTypesStr = { "DETAIL", "SUMMARY" };
		// The radio value indexes this array directly, so only 0 (DETAIL) and 1 (SUMMARY) are
		// valid. Any other value throws ArrayIndexOutOfBoundsException.
		params.put("report_level_04", reportTypesStr[view.getRadioReportType()]);
		
		//Set the report name to run
		if ( view.getRadioReportType()==0)
		{
			reportName="Price_Override";
		}
		else
		{
			reportName="Price_Override_Summary";
		}
		
		// Create the Report
		IReportRunner runner = ReportRunnerFactory.getInstance(request)
				.getReportRunner();
		String reportFilename = runner.runReport(request, reportName, params,
				1);

		String path = ReportUtils.redirect(request, response, mapping,
				reportFilename);

		return ReportUtils.reportForwardPath(path);
	}
}
