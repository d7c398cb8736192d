/*
 * Builds the Sales By Tank report from the criteria form. process reads the form's from and to
 * dates, parses each non-blank one through Dates and formats it back with displayDateOnly. It then
 * puts those dates, the user's org unit code and a fixed period type into a parameter table.
 * Finally it runs the "salesByTank" report and forwards to the path ReportUtils derives from the
 * generated file name.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;

import java.text.ParseException;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class controls the business process for the creation of the Sales By
 * Tank Report
 */

public class SalesByTankCtrl extends BaseCtrl {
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
		SalesByTankView view = (SalesByTankView) form;

		IUserContainer user = getUserContainer(request);

		String orgUnitCode = user.getOrgUnit().getCode();
		Date dateFr;
		String stgDateFr = "";
		Date dateTo;
		String stgDateTo = "";

		// A ParseException is only logged, and stgDateFr then stays empty, so a bad date falls
		// back to the open-ended default below instead of stopping the report.
		if (!GenericValidator.isBlankOrNull(view.getDateFrom())) {
			try {
				dateFr = Dates.parseDateOnly(request, view.getDateFrom());
				// The parsed Date is formatted back with displayDateOnly, so the report receives
				// the date in display form rather than as typed.
				stgDateFr = Dates.displayDateOnly(request, dateFr);
			} catch (ParseException pe) {
				log.error("Invalid From Date In Form");
			}
		}
		if (!GenericValidator.isBlankOrNull(view.getDateTo())) {
			try {
				dateTo = Dates.parseDateOnly(request, view.getDateTo());
				stgDateTo = Dates.displayDateOnly(request, dateTo);
			} catch (ParseException pe) {
				log.error("Invalid Date To In Form");
			}
		}

		// First set up the report parameters
		Hashtable params = new Hashtable();

		// parse from view
		params.put("orgu_code", orgUnitCode);
		// A blank string, from no input or a failed parse, becomes "00/00/0000" here and
		// "99/99/9999" for period_to. For example, entering only a to date gives a range open at
		// the start.
		params.put("period_from", GenericValidator.isBlankOrNull(stgDateFr) ? "00/00/0000"
				: stgDateFr);
		params.put("period_to", GenericValidator.isBlankOrNull(stgDateTo) ? "99/99/9999"
				: stgDateTo);
		params.put("period_type", "CAL_DATE");

		// Create the Report
		IReportRunner runner = ReportRunnerFactory.getInstance(request)
				.getReportRunner();
		// runReport returns the generated file's name, which redirect turns into the path for the
		// returned forward.
		String reportFilename = runner.runReport(request, "salesByTank",
				params);

		String path = ReportUtils.redirect(request, response, mapping,
				reportFilename);

		return ReportUtils.reportForwardPath(path);
	}
}
