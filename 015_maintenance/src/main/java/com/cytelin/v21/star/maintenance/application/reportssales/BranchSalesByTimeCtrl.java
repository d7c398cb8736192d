/*
 * Runs the branch sales by time report from the submitted form. It turns the optional from and to
 * dates into dd/MM/yyyy text, then adds the user's org unit code and the chosen detail or summary
 * level. The parameter table goes to the report runner, and ReportUtils turns the resulting report
 * file into the forward that is returned.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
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

public class BranchSalesByTimeCtrl extends BaseCtrl {
    public ActionForward process(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Throwable {

        BranchSalesByTimeView actionForm = (BranchSalesByTimeView) form;

        IUserContainer userContainer = this.getUserContainer(request);
        String orgUnitCode = userContainer.getOrgUnit().getCode();
        SimpleDateFormat outDf = new SimpleDateFormat("dd/MM/yyyy");

        Date dateFr;
        Date dateTo;
        String stgDateFr = "";
        String stgDateTo = "";

        // A date that is blank or fails to parse is only logged and leaves its text empty, so the
        // report still runs.
        if (!GenericValidator.isBlankOrNull(actionForm.getDateFrom())) {
            try {
                dateFr = Dates.parseDateOnly(request, actionForm.getDateFrom());
                stgDateFr = outDf.format(dateFr);
            }
            catch (ParseException pe) {
                log.error("Invalid From Date In Form");
            }
        }
        if (!GenericValidator.isBlankOrNull(actionForm.getDateTo())) {
            try {
                dateTo = Dates.parseDateOnly(request, actionForm.getDateTo());
                stgDateTo = outDf.format(dateTo);
            }
            catch (ParseException pe) {
                log.error("Invalid Date To In Form");
            }
        }

        Hashtable params = new Hashtable();
        params.put("orgu_code", orgUnitCode);
        // An empty bound is sent as the fixed text 00/00/0000 or 99/99/9999, so both period keys
        // are always present.
        params.put("period_from", GenericValidator.isBlankOrNull(stgDateFr) ? "00/00/0000" : stgDateFr);
        params.put("period_to", GenericValidator.isBlankOrNull(stgDateTo) ? "99/99/9999" : stgDateTo);
        params.put("period_type", "CAL_DATE");

        // The radio value picks the level by index: "0" gives DETAIL and "1" gives SUMMARY. A null
        // or non-numeric value throws NumberFormatException, and any other number throws
        // ArrayIndexOutOfBoundsException out of process.
        int reportTypeInt = Integer.parseInt(actionForm.getRadioReportType());
        String reportTypesStr[] = {"DETAIL", "SUMMARY"};
        params.put("report_level_01", reportTypesStr[reportTypeInt]);

        IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
        // The runner returns a report file name, which redirect turns into the path that the
        // returned forward points at.
        String reportFilename = runner.runReport(request, "branchPerformanceByTimeReport", params);

        String path = ReportUtils.redirect(request, response, mapping, reportFilename);

        return ReportUtils.reportForwardPath(path);
    }
}
