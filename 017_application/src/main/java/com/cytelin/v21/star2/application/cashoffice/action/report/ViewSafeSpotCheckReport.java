/*
 * Runs the spot check report for a safe once the form's accountability choice has a matching
 * selection. execute checks that the till, user or safe chosen for accountability type "0", "1" or
 * "2" is not the placeholder "dummy". If any check fails, it reloads the till and user lists from
 * the session store and returns "input". Otherwise it gathers the selected safe, the dates, the
 * selections and the organisation's default tender into a Hashtable. The report runner takes that
 * table, and its returned file name is stored in the session under "reportFilename" before
 * "report" is returned.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report;

import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.application.common.reports.IReportRunner;
import com.cytelin.v21.star2.application.common.reports.ReportRunnerFactory;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;

import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

public class ViewSafeSpotCheckReport extends MultiSafeAction {

    /**
     * Placeholder value that a selection list posts when nothing was chosen; it is compared
     * without regard to case.
     */
    private static final String DUMMY = "dummy";
    private String selectedSafeRepository;
    private String selectedUser;
    private String selectedTill;
    private String accountabilityType;
    private String startDate;
    private String endDate;
    /**
     * Passed through unchanged as the report_type parameter.
     */
    private int reportType;
    /**
     * Lists for the input page's drop-downs, filled from the session store only when the form is
     * sent back.
     */
    private List tills;
    private List users;

    /**
     * accountabilityType must be non-null here because equals is called on it, and so must the
     * selection for the matching type. For example, type "1" with selectedUser "DUMMY" adds a
     * field error on selectedUser.
     */
    public String execute() {

        // validate that user has selected a till, a user or a safe
        if (getAccountabilityType().equals("0") && getSelectedTill().equalsIgnoreCase(DUMMY)) {
            addFieldError("selectedTill", getText("errors.till.noSelection"));
        }

        if (getAccountabilityType().equals("1") && getSelectedUser().equalsIgnoreCase(DUMMY)) {
            addFieldError("selectedUser", getText("errors.user.noSelection"));
        }

        if (getAccountabilityType().equals("2") && getSelectedSafeRepository().equalsIgnoreCase(DUMMY)) {
            addFieldError("selectedSafeRepository", getText("errors.safe.noSelection"));
        }

        // The lists are not posted back with the form, so they are reloaded from the session store
        // under this action's scope for the input page to redraw its drop-downs.
        if (hasFieldErrors()) {
            this.setTills((List) this.getSessionStore().retrieve("TillList", this.getScope()));
            this.setUsers((List) this.getSessionStore().retrieve("UserList", this.getScope()));
            return "input";
        }

        // Type "99" becomes a safe report for the currently selected safe covering today only.
        // This runs after the checks above, so it never meets the placeholder test.
        if (getAccountabilityType().equals("99")) {
            setAccountabilityType("2");
            setSelectedSafeRepository(getSelectedSafe().getRepositoryName());
            setStartDate(Dates.displayDateOnly(new Date()));
            setEndDate(Dates.displayDateOnly(new Date()));
        }


        Hashtable params = new Hashtable();
        // The safe device is always the safe held by the parent action, whatever accountability
        // type was chosen.
        ISafeMonetaryRepository safe = getSelectedSafe();
        params.put("safe_device", safe.getId());
        params.put("report_type", getReportType());

        // Hashtable throws NullPointerException on a null value, so a blank date is sent as an
        // empty string instead.
        if (!GenericValidator.isBlankOrNull(getStartDate())) {
            String startDateStr = processReportDate(getStartDate(), "yyyyMMdd");
            params.put("date_from_ccyymmdd", startDateStr);
        } else {
            params.put("date_from_ccyymmdd", "");
        }

        if (!GenericValidator.isBlankOrNull(getEndDate())) {
            String endDateStr = processReportDate(getEndDate(), "yyyyMMdd");
            params.put("date_to_ccyymmdd", endDateStr);
        } else {
            params.put("date_to_ccyymmdd", "");
        }

        // saveParameter turns blank or placeholder selections into empty strings, so a till posted
        // as "dummy" reaches the report as "".
        saveParameter(params, "selected_till", getSelectedTill(), "");
        saveParameter(params, "selected_user", getSelectedUser(), "");
        saveParameter(params, "selected_safe", getSelectedSafe().getRepositoryName(), "");
        saveParameter(params, "accountability_type", getAccountabilityType(), "");

        if (log.isDebugEnabled()) {
            log.debug("Parameters for Safe Spot Check Report");
            log.debug("Safe: " + selectedSafeRepository);
        }

        params.put("default_tender", getUser().getLoggedOnOrganisation().getDefaultTender().getId());

        IReportRunner runner = ReportRunnerFactory.getInstance(getUser()).getReportRunner();
        try {
            String reportFilename = runner.runReport("Spot_Check_Report", params, 2);
            this.getSessionStore().store("reportFilename", this.getScope(), reportFilename);

            if (log.isDebugEnabled()) {
                log.debug("Report filename = " + reportFilename);
            }
        } catch (Throwable e) {
            log.error("exception caught", e);
            addActionError(e.getMessage());
            this.setTills((List) this.getSessionStore().retrieve("TillList", this.getScope()));
            this.setUsers((List) this.getSessionStore().retrieve("UserList", this.getScope()));
            return "input";
        }
        return "report";
    }

    /**
     * Stores defaultValue when value is null, empty or only whitespace (isBlankOrNull trims it) or
     * equals the placeholder in any case; otherwise stores value itself.
     */
    private void saveParameter(Hashtable params, String key, String value, String defaultValue) {
        if (GenericValidator.isBlankOrNull(value)) {
            params.put(key, defaultValue);
        } else {
            if (value.equalsIgnoreCase(DUMMY)) value = defaultValue;
            params.put(key, value);
        }
    }

    /**
     * Overrides the parent's accessor so it reads this action's own field.
     */
    @Override
    public String getSelectedSafeRepository() {
        return selectedSafeRepository;
    }

    @Override
    public void setSelectedSafeRepository(String selectedSafeRepository) {
        this.selectedSafeRepository = selectedSafeRepository;
    }

    public String getSelectedUser() {
        return selectedUser;
    }

    public void setSelectedUser(String selectedUser) {
        this.selectedUser = selectedUser;
    }

    public String getSelectedTill() {
        return selectedTill;
    }

    public void setSelectedTill(String selectedTill) {
        this.selectedTill = selectedTill;
    }

    public String getAccountabilityType() {
        return accountabilityType;
    }

    public void setAccountabilityType(String accountabilityType) {
        this.accountabilityType = accountabilityType;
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

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public List getTills() {
        return tills;
    }

    public void setTills(List tills) {
        this.tills = tills;
    }

    public List getUsers() {
        return users;
    }

    public void setUsers(List users) {
        this.users = users;
    }

    /**
     * Overrides the parent's session event with the fixed code "M".
     */
    @Override
    public String getSessionEvent() {
        return "M";
    }
}
