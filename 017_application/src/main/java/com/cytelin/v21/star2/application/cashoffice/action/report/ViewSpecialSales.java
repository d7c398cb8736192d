/*
 * Validates a start and end date and runs the special sales report over that range. The dates are
 * turned into yyyyMMdd strings for the report, and are also parsed as dd/MM/yyyy only to check
 * their order. Any error returns "input"; a successful run stores the report file name in the
 * session and returns "report".
 */
package com.cytelin.v21.star2.application.cashoffice.action.report;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.reports.IReportRunner;
import com.cytelin.v21.star2.application.common.reports.ReportRunnerFactory;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.util.Hashtable;

public class ViewSpecialSales extends BaseSessionAction {

    private String startDate;
    private String endDate;

    public String execute() {

        String startDateStr = processReportDate(this.getStartDate(), "yyyyMMdd");
        String endDateString = processReportDate(this.getEndDate(), "yyyyMMdd");
        // The end value sent to the report carries an extra trailing "9" after its eight digits.
        // The unsuffixed string is kept for the missing-date check below.
        String endDateStr = endDateString + "9";

        //validate
        if (startDateStr == null) {
            addActionError("errors.isRequired", new String[]{"start Date"}, true);
        }
        if (endDateString == null) {
            addActionError("errors.isRequired", new String[]{"end Date"}, true);
        }

        // The order check runs only when both dates parse as dd/MM/yyyy, so an unparseable date
        // adds no comparison error here.
        DateOnly d1 = Dates.parseDateOnly(this.startDate, "dd/MM/yyyy");
        DateOnly d2 = Dates.parseDateOnly(this.endDate, "dd/MM/yyyy");

        if (d1 != null && d2 != null) {
            // An end date before the start date is rejected.
            if (d2.before(d1)) {
                addActionError("errors.date.comparison", new String[]{"start Date", "greater", "end Date"}, true);
            }
        }

        // Errors from all checks are gathered first, so the user sees all of them at once.
        if (this.getActionErrors().size() > 0) {
            return "input";
        }


        if (log.isDebugEnabled()) {
            log.debug("Answering Prompts for Speical Sales Report");
            log.debug("Start Date " + startDateStr);
            log.debug("End Date " + endDateStr);
        }

        Hashtable reportParams = new Hashtable();

        reportParams.put("date_from_ccyymmdd", startDateStr);
        reportParams.put("date_to_ccyymmdd", endDateStr);

        IReportRunner runner = ReportRunnerFactory.getInstance(getUser()).getReportRunner();
        try {
            String reportFilename = runner.runReport("Special_Sales_Report", reportParams, 2);
            this.getSessionStore().store("reportFilename", this.getScope(), reportFilename);

            if (log.isDebugEnabled()) {
                log.debug("Report filename = " + reportFilename);
            }
        } catch (Throwable e) {
            log.error("exception caught");
            e.printStackTrace();
            addActionError(e.getMessage());
            return "input";
        }
        return "report";
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
