/*
 * Runs the daily customer account transactions report for the logged-in user's org unit over a
 * date range taken from the form, then forwards to the report output. Each non-blank date is
 * parsed and reformatted for the request before use, and a date that fails to parse is logged and
 * treated as blank. Blank bounds become fixed placeholder strings, and the period type is always
 * "CAL_DATE".
 */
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

public class CustomerDailyTransactionsCtrl extends BaseCtrl {

    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {

        final CustomerDailyTransactionsView viewBase = (CustomerDailyTransactionsView) form;

        final IUserContainer user = getUserContainer(request);
        final String orgUnitCode = user.getOrgUnit().getCode();

        String stgDateFr = "";
        String stgDateTo = "";

        // Parsing and then redisplaying through Dates rewrites whatever the user typed into the
        // request's display format, so the report gets dates in a single layout.
        if (!GenericValidator.isBlankOrNull(viewBase.getDateFrom())) {
            try {
                Date dateFr;
                dateFr = Dates.parseDateOnly(request, viewBase.getDateFrom());
                stgDateFr = Dates.displayDateOnly(request, dateFr);
            } catch (final ParseException pe) {
                log.error("Invalid From Date In Form");
            }

        }

        if (!GenericValidator.isBlankOrNull(viewBase.getDateTo())) {
            try {
                final Date dateTo = Dates.parseDateOnly(request, viewBase.getDateTo());
                stgDateTo = Dates.displayDateOnly(request, dateTo);
            } catch (final ParseException pe) {
                // The same fallback applies to the to date.
                log.error("Invalid Date To In Form");
            }
        }

        /**
         * Report parameters drawn from the form; unset dates fall back to an
         * open range.
         */
        final Hashtable params = new Hashtable();
        params.put("orgu_code", orgUnitCode);

        // Blank or unparseable bounds are replaced: a missing from date becomes "00/00/0000" and a
        // missing to date "99/99/9999". For example, entering only a to date sends the range
        // "00/00/0000" to that date.
        params.put("period_from", GenericValidator.isBlankOrNull(stgDateFr) ? "00/00/0000" : stgDateFr);
        params.put("period_to", GenericValidator.isBlankOrNull(stgDateTo) ? "99/99/9999" : stgDateTo);
        params.put("period_type", "CAL_DATE");

        // runReport returns the generated file name, which ReportUtils turns into the forward
        // path.
        final IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
        final String reportFilename = runner.runReport(request, "customerAccountDailyTransactions", params);

        final String path = ReportUtils.redirect(request, response, mapping, reportFilename);

        return ReportUtils.reportForwardPath(path);
    }
}
