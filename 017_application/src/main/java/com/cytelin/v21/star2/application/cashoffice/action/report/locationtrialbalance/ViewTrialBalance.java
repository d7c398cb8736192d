/*
 * Runs the location trial balance report for the session whose id was submitted, taking that
 * session from the list cached under "TRIAL_BALANCE_SESSIONS" by RetrieveSessionsAction. It builds
 * a Hashtable of report parameters from the chosen displayer and from the logged-on organisation's
 * default tender. It then runs the report through the report runner and stores the resulting file
 * name under "reportFilename". Failures are logged, and "report" is returned either way.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report.locationtrialbalance;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.reports.IReportRunner;
import com.cytelin.v21.star2.application.common.reports.ReportRunnerFactory;

import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;

public class ViewTrialBalance extends BaseSessionAction
{
    private String sessionID;

    public ViewTrialBalance() {
        super();
    }

    public String execute()
    {
        // This depends on the listing action having filled the cache in the same scope; with no
        // cached list, or with an id not in it, the calls below fail on null.
        Collection<MonetarySessionDisplayer> displayers =  (Collection)getSessionStore().retrieve("TRIAL_BALANCE_SESSIONS", getScope());
        MonetarySessionDisplayer selectedSessionDisplayer = getSelectedSession(displayers);
        String lastTransaction = selectedSessionDisplayer.getLastTransactionNumber();
        Date startDate = selectedSessionDisplayer.getSessionStartDate();
        // The pattern yields a four-digit year followed by two-digit month, day, hour, minute and
        // second, with no separators.
        String startDateStr = processReportDate(startDate, "yyyyMMddHHmmss");
        String repository = selectedSessionDisplayer.getMonetaryRepository().getRepositoryName();
        String status = null;
        int statusTmp = selectedSessionDisplayer.getSessionStatusCode();
        // These labels differ from LtbWrapper's: code 1 becomes "Open(Active)", code 2
        // "Closed(Inactive)", and other codes keep the displayer's status text.
        if (statusTmp == 1) {
            status = "Open(Active)";
        }
        else if (statusTmp == 2) {
            status = "Closed(Inactive)";
        }
        else {
            status = selectedSessionDisplayer.getSessionStatus();
        }

        // Hashtable rejects null values, so every value put here, such as the last transaction
        // number or the status, must be non-null or put throws NullPointerException.
        Hashtable<String, Object> params = new Hashtable<String,Object>();
        params.put("session_id", sessionID);
        params.put("session_start_date", startDateStr);
        params.put("till", repository);
        params.put("status", status);
        params.put("last_transaction_number",lastTransaction);
        String defaultTender = getUser().getLoggedOnOrganisation().getDefaultTender().getId();
        params.put("default_tender", defaultTender);
        log.info("Default Tender = " + defaultTender);
        
        IReportRunner runner = ReportRunnerFactory.getInstance(getUser()).getReportRunner();
        try {
            String reportFilename = runner.runReport("Location_Trial_Balance_Report", params, 2);
            getSessionStore().store("reportFilename", getScope(), reportFilename);
            if (log.isDebugEnabled())
                log.debug("Report filename = " + reportFilename);
        }
        catch (Throwable e) {
            log.error("exception caught");
            e.printStackTrace();
        }

        return "report";
    }

    /**
     * Compares each id's toPlainString with the submitted text exactly, so id 42 matches "42" but
     * not "042". All rows are scanned, so the last match wins, and null is returned when nothing
     * matches.
     */
    private MonetarySessionDisplayer getSelectedSession(Collection<MonetarySessionDisplayer> displayers) {
        Iterator<MonetarySessionDisplayer> it = displayers.iterator();
        MonetarySessionDisplayer disp;
        MonetarySessionDisplayer selected = null;
        while (it.hasNext()) {
            disp = it.next();
            if (disp.getSessionId().toPlainString().equals(sessionID))
                selected = disp;
        }
        return selected;
    }

    public void setSessionID(String sessionID)
    {
        this.sessionID = sessionID; 
    }



}
