package com.cytelin.v21.star2.application.cashoffice.action.pickup;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.reports.IReportRunner;
import com.cytelin.v21.star2.application.common.reports.ReportRunnerFactory;

import java.util.Hashtable;

public class PickUpReport extends BaseSessionAction {

    private String selected;

    @Override
    public String execute() {
        log.debug("Running pickup report for session [" + selected + "]");
        // Hashtable rejects null values, so a null selected makes put throw NullPointerException
        // before the report runs.
        Hashtable parameters = new Hashtable();
        parameters.put("session_id", selected);

        IReportRunner runner = ReportRunnerFactory.getInstance(getUser()).getReportRunner();

        // run the report (if an exception occurs report should be blank)
        try {
            String xml = runner.runReport("PickUp_Report", parameters, 1);
            // The store happens only after runReport returns. When the report fails, a blank report
            // is stored under reportFilename instead.
            getSessionStore().store("reportFilename", "REPORT", xml);
            if (log.isDebugEnabled()) {
                log.debug("xml = " + xml);
            }
        } catch (Throwable e) {
            log.error("exception caught", e);
            getSessionStore().store("reportFilename", "REPORT", "");
        }
        // The same result is returned whether or not the report ran.
        return "htmlreportnoback";
    }

    /**
     * @return the selected
     */
    public String getSelected() {
        return selected;
    }

    /**
     * @param selected the selected to set
     */
    public void setSelected(String selected) {
        this.selected = selected;
    }

}
