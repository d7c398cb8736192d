package com.cytelin.v21.star.maintenance.application.reportsgeneral;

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
 * The controller class for pump test Report dealing with the selection
 */
public class PumpTestCtrl extends BaseCtrl {
    /**
     * Process the execute method
     *
     * @param mapping The action mapping used to access this action
     * @param form The form class for this action
     * @param request The request details
     * @param response The response details
     * @return the forward
     * @throws Throwable If an error occurs
     */
    @Override
    public ActionForward process(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response) throws Throwable {

        PumpTestView view;
        IUserContainer user;
        IReportRunner runner = null;

        String orgUnitCode;
        String reportFilename;
        String path;
        Hashtable params;

        Date dateFr;
        Date dateTo;
        String stgDateFr = "";
        String stgDateTo = "";

        // The form must be a PumpTestView or this cast throws ClassCastException.
        view = (PumpTestView) form;
        user = getUserContainer(request);

        // Get the OrgUnit
        orgUnitCode = user.getOrgUnit().getCode();

        // Reformat the entered From date
        if (!GenericValidator.isBlankOrNull(view.getDateFrom())) {
        	try {
                // Parsing and then redisplaying normalises the entered text to the standard
                // display form. On ParseException stgDateFr stays empty and the sentinel lower
                // bound below is used.
                dateFr = Dates.parseDateOnly(request, view.getDateFrom());
                stgDateFr = Dates.displayDateOnly(request, dateFr);
            } catch (ParseException pe) {
                // The error is only logged. The report still runs, with an open lower bound.
                this.log.error("Invalid From Date In Form");
            }
        }

        // Reformat the entered To date
        if (!GenericValidator.isBlankOrNull(view.getDateTo())) {
        	try {
                dateTo = Dates.parseDateOnly(request, view.getDateTo());
                stgDateTo = Dates.displayDateOnly(request, dateTo);
            } catch (ParseException pe) {
                // As with the From date, a bad To date is only logged and the open upper bound
                // below is used.
                this.log.error("Invalid Date To In Form");
            }
        }

        // Param list filling here:
        params = new Hashtable();
        // Hashtable rejects null values, so a null org unit code throws NullPointerException here.
        params.put("orgu_code", orgUnitCode);
        // Blank or unparseable dates are replaced by sentinel bounds in a slash layout, so the
        // report gets an open range on that side.
        params.put("period_from", (GenericValidator.isBlankOrNull(stgDateFr) ? "00/00/0000" : stgDateFr));
        params.put("period_to", (GenericValidator.isBlankOrNull(stgDateTo) ? "99/99/9999" : stgDateTo));
        params.put("period_type", "CAL_DATE");

        // Get the Report Runner
        runner = ReportRunnerFactory.getInstance(request).getReportRunner();

        // Run the report
        reportFilename = runner.runReport(request, "pumpTest", params);

        // Push to the output folder
        path = ReportUtils.redirect(request, response, mapping, reportFilename);
        return (ReportUtils.reportForwardPath(path));
    }
}
