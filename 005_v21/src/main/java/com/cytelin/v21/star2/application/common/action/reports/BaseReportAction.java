package com.cytelin.v21.star2.application.common.action.reports;

import com.cytelin.v21.reporting.common.IReportExecutor;
import com.cytelin.v21.star2.application.common.action.BaseSessionAction;

import java.util.Hashtable;
import java.util.List;

public class BaseReportAction  extends BaseSessionAction {

    private static final String REPORT_TYPE_KEY = "ReportType";

    private String back;

    private List<IReportExecutor> reportExecutors;

    /**
     * Runs the report selected by the report type index held in the parameters.
     *
     * @param reportParameters the report parameters, including the report type index
     * @return "htmlreport" on success, "input" on failure
     */
    protected String runReport(Hashtable<String, Object> reportParameters) {
        // This check sits outside the try block, so a missing report type throws instead of
        // returning "input".
        if (!reportParameters.containsKey(REPORT_TYPE_KEY)) {
            throw new IllegalArgumentException("Report parameters does not contain key");
        }

        // Execute the report...
        try {
            // Removing the key means the executor receives only the criteria parameters. The value
            // must be a String holding a decimal index, e.g. "2" selects the third executor. A
            // non-numeric value or a non-String ends up in the catch.
            int reportIndex = Integer.parseInt((String) reportParameters.remove(REPORT_TYPE_KEY));
            IReportExecutor reportExecutor = getReportExecutor(reportIndex);
            if (reportExecutor == null) {
                throw new IllegalArgumentException("No report executor for report type " + reportIndex);
            }
            String xml = reportExecutor.executeReport(getUser(), reportParameters);

            if (log.isDebugEnabled()) {
                log.debug("xml = " + xml);
            }

            // Put the file location on the session
            getSessionStore().store("reportFilename", getScope(), xml);
        }
        catch (Throwable e) {
            // Any Throwable, Errors included, becomes an action error carrying its message, and
            // the result is "input".
            log.error("exception caught", e);
            addActionError(e.getMessage());
            return "input";
        }
        return "htmlreport";
    }

    /**
     * Sets the report executors.
     *
     * @param reportExecutors
     */
    public void setReportExecutors(List<IReportExecutor> reportExecutors) {
        this.reportExecutors = reportExecutors;
    }

    /**
     * Given a report type index, this will return the report executor
     *
     * @param index The report type index
     * @return The report executor
     */
    protected IReportExecutor getReportExecutor(int index) {
        IReportExecutor reportExecutor = null;
        // An index at or past the end of the list yields null rather than throwing.
        if (index < reportExecutors.size()) {
            reportExecutor = reportExecutors.get(index);
        }
        return reportExecutor;
    }

    /**
     * Gets the return location for the report
     *
     * @return return location for the report
     */
    @Override
    public String getBack() {
        return back;
    }

    /**
     * Sets the return location for the report
     *
     * @param back The return location for the report
     */
    @Override
    public void setBack(String back) {
        this.back = back;
    }
}
