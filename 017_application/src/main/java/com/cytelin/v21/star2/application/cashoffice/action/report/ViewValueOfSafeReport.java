/*
 * Runs the value of safe report for the logged-on organisation's default tender, optionally
 * narrowed to one safe. The string the runner returns is stored in the session under
 * "reportFilename". The result name depends on whether the action was told it runs in a multi-safe
 * system.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report;

import com.cytelin.v21.star2.application.common.action.BaseCashOfficeAction;
import com.cytelin.v21.star2.application.common.reports.IReportRunner;
import com.cytelin.v21.star2.application.common.reports.ReportRunnerFactory;

import java.util.Hashtable;

public class ViewValueOfSafeReport extends BaseCashOfficeAction {

    private String selectedSafeRepository;
    /**
     * Set through setMultiSafeSystem; it defaults to false, so without it the result is
     * "htmlreportnoback".
     */
    private boolean isMultiSafeSystem;

    public String execute() {
        // Set up parameters
        Hashtable<String, Object> params = new Hashtable<String, Object>();

        // A null or empty safe leaves safe_device out of the parameters altogether instead of
        // sending a blank.
        if (selectedSafeRepository != null && !"".equals(selectedSafeRepository)) {
            params.put("safe_device", selectedSafeRepository);
        }

        String tender = getUser().getLoggedOnOrganisation().getDefaultTender().getId();

        params.put("default_tender", tender);

        if (log.isDebugEnabled()) {
            log.debug("Parameters for Value of Safe Report");
            log.debug("Safe: " + selectedSafeRepository);
            log.debug("Tender: " + tender);
        }

        IReportRunner runner = ReportRunnerFactory.getInstance(getUser()).getReportRunner();
        try {
            String xml = runner.runReport("Value_of_Safe_Report", params, 1);
            this.getSessionStore().store("reportFilename", this.getScope(), xml);

            if (log.isDebugEnabled()) {
                log.debug("xml = " + xml);
            }
        } catch (Throwable e) {
            log.error("exception caught", e);
            throw new RuntimeException("Value_of_Safe_Report could not be produced", e);
        }

        // The choice between the two HTML results follows only the multi-safe flag.
        if (isMultiSafeSystem()){
            return "htmlreport";
        }
        else{
            return "htmlreportnoback";
        }
    }

    public String getSelectedSafeRepository() {
        return selectedSafeRepository;
    }

    public void setSelectedSafeRepository(String selectedSafeRepository) {
        this.selectedSafeRepository = selectedSafeRepository;
    }

    public boolean isMultiSafeSystem() {
        return isMultiSafeSystem;
    }

    public void setMultiSafeSystem(boolean multiSafeSystem) {
        isMultiSafeSystem = multiSafeSystem;
    }

}
