/*
 * Reads the banked events and the safe name from the session store, runs the
 * "PCV_Settlement_Report" report with them, stores the produced filename under "reportFilename"
 * and returns "report".
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.headoffice;

import com.cytelin.v21.star2.application.common.action.BaseCashOfficeAction;
import com.cytelin.v21.star2.application.common.reports.IReportRunner;
import com.cytelin.v21.star2.application.common.reports.ReportRunnerFactory;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;

import java.util.Hashtable;
import java.util.List;

/**
 * Print the report for the banked events.
 */
public class ViewHOBankingReport extends BaseCashOfficeAction {
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String execute() throws Exception {
        List<ISessionEvent> bankedEvents = (List<ISessionEvent>) getSessionStore().retrieve("BANKED_EVENTS", getScope());
        String safeName = (String) getSessionStore().retrieve("SAFE_NAME", getScope());
        printReport(bankedEvents, safeName);
        return "report";
    }

    private void printReport(final List<ISessionEvent> bankedEvents, final String safeName) throws Exception {
        // The report gets its data under the keys "banked_events" and "safe_name".
        Hashtable reportParams = new Hashtable();
        reportParams.put("banked_events", bankedEvents);
        reportParams.put("safe_name", safeName);
        try {
            // The runner is obtained through a factory chosen for the current user.
            IReportRunner runner = ReportRunnerFactory.getInstance(getUser()).getReportRunner();

            String reportFilename = runner.runReport("PCV_Settlement_Report", reportParams, 2);
            getSessionStore().store("reportFilename", getScope(), reportFilename);
        } catch (Throwable t) {
            log.error("exception caught", t);
            throw new Exception(t);
        }
    }
}
