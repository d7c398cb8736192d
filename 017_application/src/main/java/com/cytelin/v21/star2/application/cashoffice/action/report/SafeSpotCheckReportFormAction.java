/*
 * Prepares a safe spot-check report form. execute fetches every repository of the user's logged-on
 * organisation, splits them into tills and non-till repositories, and stores both lists in the
 * session store under the current scope for the page to read. The remaining fields carry the
 * form's selections and dates through their accessors; execute sets none of them except the
 * accountability type default.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report;

import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.service.repository.IMonetaryRepositoryService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

public class SafeSpotCheckReportFormAction extends MultiSafeAction {

    //
    // ---------- Private member data ----------
    //
    private String selectedUser;
    private String selectedTill;
    private String accountabilityType;
    private String startDate;
    private String endDate;
    private int reportType;
    private IMonetaryRepositoryService monetaryRepositoryService;
    /**
     * Raw lists holding IMonetaryRepository items once execute has run; null before that unless
     * set through the setters.
     */
    private List tills;
    private List users;

    //
    // ---------- Public methods ----------
    //

    /**
     * Constructor that injects MonetaryRepositoryService into Action attribute
     *
     * @param monetaryRepositoryService
     */
    public SafeSpotCheckReportFormAction(IMonetaryRepositoryService monetaryRepositoryService) {
        this.monetaryRepositoryService = monetaryRepositoryService;
    }

    public String execute() {
        // Each call rebuilds both lists, replacing any set through setTills or setUsers.
        splitRepositoryList(monetaryRepositoryService.getAllRepositories(getUser().getLoggedOnOrganisation()));
        getSessionStore().store("TillList", getScope(), getTills());

        getSessionStore().store("UserList", getScope(), getUsers());


        // GenericValidator treats null, empty and whitespace-only strings as blank, so any of
        // those become "2" while a submitted value is kept.
        if (GenericValidator.isBlankOrNull(getAccountabilityType())) {
            setAccountabilityType("2");
        }

        return "success";

    }

    /**
     * Create two lists for tills and users.
     *
     * @param repositories retrieved repositories
     */
    private void splitRepositoryList(List<IMonetaryRepository> repositories) {

        tills = new ArrayList<IMonetaryRepository>();
        users = new ArrayList<IMonetaryRepository>();

        // Every repository lands in exactly one list: isTillRepository true goes to tills,
        // anything else to users, keeping the input order. An empty input leaves both lists empty
        // rather than null.
        for (int i = 0; i < repositories.size(); i++) {

            IMonetaryRepository repository = repositories.get(i);

            if (repository.isTillRepository()) {
                tills.add(repository);
            } else {
                users.add(repository);
            }
        }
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

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    /**
     * Supplies the fixed session event code "M" in place of MultiSafeAction's.
     */
    @Override
    public String getSessionEvent() {
        return "M";
    }

}
