/*
 * Turns the user's choice of monetary sessions into a reconciliation report run. execute returns
 * to the previous step when asked, or collects the IDs of the selected rows from retrieveSessions.
 * When nothing is selected, it reloads the stored list into sessions and sends the user back to
 * the input page with an error. Otherwise it passes the IDs and the logged-on organisation's
 * default tender id as report parameters, runs the report through the user's report runner, and
 * stores the result for the htmlreport result.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report.sessionreconciliation;

import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.reports.IReportRunner;
import com.cytelin.v21.star2.application.common.reports.ReportRunnerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

public class SessionReconciliationSubmitAction extends BaseSessionReconciliationAction {

    /**
     * execute sets this only on the no-selection path, so the input page can redisplay the list
     * taken from the session store.
     */
    private Collection<MonetarySessionDisplayer> sessions;

    public SessionReconciliationSubmitAction() {
    }

    // run the session reconciliation report for the selected sessions

    public String execute() throws Exception {

        try {

            // check if previous button was pressed, if so return to start of
            // action chain
            if (isPrevButtonPressed()) {
                // Checked before any selection is validated, so going back never fails because of
                // an empty selection.
                return "previous";
            } else {

                // check if selected session is null or if there are no sessions
                // selected.

                Collection<String> selectedSessionsIDs = new ArrayList<String>();

                final Collection<MonetarySessionDisplayer> displayerList = retrieveSessions();

                final Iterator<MonetarySessionDisplayer> it = displayerList.iterator();

                // Only rows flagged as selected contribute, each as its session id in plain string
                // form, in the order retrieveSessions returns them.
                while (it.hasNext()) {
                    final MonetarySessionDisplayer displayer = it.next();
                    if (displayer.isSelected()) {
                        selectedSessionsIDs.add(displayer.getSessionId().toPlainString());
                        log.info(displayer.getMonetaryRepository().getRepositoryName() + " - " + displayer.isSelected());
                    }
                }

                // With no row selected the report is not run; the list stored under
                // SESSION_RECON_SESSIONS is put back so the form can be shown again with the
                // error.
                if (selectedSessionsIDs == null || selectedSessionsIDs.size() < 1) {
                    final Collection<MonetarySessionDisplayer> sessions = (Collection<MonetarySessionDisplayer>) getSessionStore().retrieve(
                            "SESSION_RECON_SESSIONS", getScope());
                    setSessions(sessions);
                    addActionError("errors.invalidReportSelection", true);
                    return "input";
                }

                final Hashtable<String, Object> params = new Hashtable<String, Object>();

                // The report gets the whole collection of ID strings under one key, not one id per
                // parameter.
                params.put("session_col", selectedSessionsIDs);

                log.info("selectedSessionsList: " + selectedSessionsIDs.size());

                // apply tender filter
                String defaultTender = getUser().getLoggedOnOrganisation().getDefaultTender().getId();
                params.put("default_tender", defaultTender);
                log.info("Default Tender = " + defaultTender);

                // create a new instance of ReportRunner
                final IReportRunner runner = ReportRunnerFactory.getInstance(getUser()).getReportRunner();

                // The runner's returned string is stored under reportFilename in the current scope
                // before htmlreport is returned.
                final String reportName = "sessionReconciliationReportv2";

                // run report with params
                final String xml = runner.runReport(reportName, params, 1);

                // add reportblock to session
                getSessionStore().store("reportFilename", getScope(), xml);

                if (log.isDebugEnabled()) {
                    log.debug("xml = " + xml);
                }

                return "htmlreport";
            }
        } catch (final Throwable e) {
            // Any Throwable, Errors included, is logged and rethrown wrapped in a checked
            // Exception, so callers only ever see Exception.
            log.error("exception caught", e);
            throw new Exception(e);
        }
    }

    /**
     * @return Returns the sessions.
     */
    public Collection<MonetarySessionDisplayer> getSessions() {
        return sessions;
    }

    /**
     * @param sessions
     *            The sessions to set.
     */
    public void setSessions(Collection<MonetarySessionDisplayer> sessions) {
        this.sessions = sessions;
    }

}
