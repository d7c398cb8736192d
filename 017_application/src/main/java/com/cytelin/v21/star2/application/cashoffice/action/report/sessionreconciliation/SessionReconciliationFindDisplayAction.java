/*
 * Prepares the session reconciliation search form. It first clears any cached result list, then
 * loads the organisation's repositories and splits them into tills and the rest. It caches the
 * tills and a fixed list of state labels under their own session-store keys. A Next press skips
 * the setup and returns "next" right after the cache is cleared. Till inclusion starts switched
 * on, while safe inclusion keeps its default.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report.sessionreconciliation;

import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.service.repository.IMonetaryRepositoryService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SessionReconciliationFindDisplayAction extends BaseSessionReconciliationAction
{
    private IMonetaryRepositoryService monetaryRepositoryService;
    private Collection<IMonetaryRepository> tills;
    private Collection<IMonetaryRepository> users;
    private List<String> sessionStates;

    public SessionReconciliationFindDisplayAction(IMonetaryRepositoryService monetaryRepositoryService)
    {
        super();
        this.monetaryRepositoryService = monetaryRepositoryService;
    }

    public String execute()
    {
        // Clearing happens before the Next check, so SessionReconciliationFindAction finds no
        // cached list on Next and runs a fresh search instead of advancing.
        emptyAllSession();

        if (isNextButtonPressed()) {
            return "next";
        }

        // Only till inclusion is turned on here, so safe sessions stay excluded until the form
        // sets includeSafe.
        setIncludeTill(true);
        splitRepositoryList(monetaryRepositoryService.getAllRepositories(getUser().getLoggedOnOrganisation()));
        getSessionStore().store("SESSION_RECONCILIATION_TILLS", getScope(), getTills());
        setSessionStates(initSessionStatuses());
        getSessionStore().store("SESSION_RECONCILIATION_STATUSES", getScope(), getSessionStates());
        return SUCCESS;
    }

    /**
     * Rebuilds both lists on each call; a repository that is not a till goes into users, so the
     * two lists never overlap.
     */
    private void splitRepositoryList(List<IMonetaryRepository> repositories)
    {
        tills = new ArrayList<IMonetaryRepository>();
        users = new ArrayList<IMonetaryRepository>();

        IMonetaryRepository repository;
        for (int i = 0; i < repositories.size(); i++) {
            repository = repositories.get(i);
            if (repository.isTillRepository()) {
                tills.add(repository);
            }
            else {
                users.add(repository);
            }
        }
    }

    private List<String> initSessionStatuses() {
        List<String> list = new ArrayList();

        list.add("Open");
        list.add("Closed");
        list.add("Ended");
        list.add("Include Sale");
        list.add("Include Till");

        return list;
    }

    public Collection<IMonetaryRepository> getTills()
    {
        return tills;
    }

    public void setTills(Collection<IMonetaryRepository> tills)
    {
        this.tills = tills;
    }

    public IMonetaryRepositoryService getMonetaryRepositoryService()
    {
        return monetaryRepositoryService;
    }

    public List<String> getSessionStates()
    {
        return sessionStates;
    }

    public void setSessionStates(List<String> sessionStates)
    {
        this.sessionStates = sessionStates;
    }
}
