/*
 * Loads monetary sessions for the location trial-balance screen, wraps each one in a
 * MonetarySessionDisplayer, and caches the list in the session store under
 * "TRIAL_BALANCE_SESSIONS", where ViewTrialBalance later looks up the chosen session. A search
 * press requires a start date and then queries by date, repository name, search type and selected
 * status. Any other request reuses the cached list or, when nothing is cached, queries for status
 * "Open" with no date or name filter. Every path rebuilds the status options so the page can
 * redraw its drop-down.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report.locationtrialbalance;

import com.cytelin.v21.star2.application.common.action.BaseCashOfficeAction;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class RetrieveSessionsAction extends BaseCashOfficeAction
{
    private IMonetarySessionService monetarySessionService;
    private Collection<MonetarySessionDisplayer> sessions;

    public RetrieveSessionsAction(IMonetarySessionService monetarySessionService)
    {
        super();
        this.monetarySessionService = monetarySessionService;
    }

    /**
     * Overrides the inherited options with three fixed labels; execute calls this on each return
     * path.
     */
    @Override
    public void setSessionStatuses()
    {
        ArrayList<String> sessionStatuses = new ArrayList<String>(3);
        sessionStatuses.add("Active");
        sessionStatuses.add("InActive");
        sessionStatuses.add("All");
        super.setSessionStatuses(sessionStatuses);
    }

    /**
     * Unfiltered variant that wraps every session the service returns for the unit.
     */
    private Collection<MonetarySessionDisplayer> getAllSessions(IOrganisationalUnit orgUnit)
    {
        Collection<IMonetarySession> sessions = monetarySessionService.getAllSessionsForTrialBalance(orgUnit);
        Collection<MonetarySessionDisplayer> displayers = new ArrayList<MonetarySessionDisplayer>();
        Iterator<IMonetarySession> it = sessions.iterator();
        while (it.hasNext()) {
            displayers.add(new MonetarySessionDisplayer(it.next()));
        }
        return displayers;
    }

    private Collection<MonetarySessionDisplayer> getAllSessionsByStatusNameDate(IOrganisationalUnit orgUnit, String startDate, int dateSearchType, String repositoryName, int repositorySearchType, String status)
    {
        // The service takes the filters in a different order from this method's parameters
        // (status, name, name type, date, date type), so keep the two orders aligned when editing.
        Collection<IMonetarySession> sessions = monetarySessionService.getAllSessionsForTrialBalance(orgUnit, status, repositoryName, repositorySearchType, startDate, dateSearchType);
        Collection<MonetarySessionDisplayer> displayers = new ArrayList<MonetarySessionDisplayer>();
        Iterator<IMonetarySession> it = sessions.iterator();
        while (it.hasNext()) {
            displayers.add(new MonetarySessionDisplayer(it.next()));
        }
        return displayers;
    }

    public String execute()
    {
        IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();

        if (isSearchButtonPressed()) {
            // A blank start date returns INPUT with a required-field error, and buttons and status
            // options are reset first so the form can redraw.
            if (getDateSearch() == null || getDateSearch().length()==0) {
                addActionError("errors.isRequired", new String[]{"start date"}, true);
                resetButtons();
                setSessionStatuses();
                return INPUT;
            }
            else {
                // The date search type is fixed at 1 here, and the search type text is parsed as
                // an int, so non-numeric text throws.
                sessions =  getAllSessionsByStatusNameDate(orgUnit, processDate(getDateSearch()), 1, getRepositoryNameSearch(), new Integer(getSearchType()).intValue(), getSelectedSessionStatus());
                getSessionStore().store("TRIAL_BALANCE_SESSIONS", getScope(), sessions);
            }
        }
        else {
            // Fields are reset before the cache is consulted, so a non-search request never
            // carries search criteria over.
            resetAll();
            Object o = getSessionStore().retrieve("TRIAL_BALANCE_SESSIONS", getScope());
            if (o == null) {
                // On first visit the query passes -1 for both search types and null for date and
                // name, with status "Open".
                this.sessions = getAllSessionsByStatusNameDate(orgUnit, null, -1, null, -1, "Open");
                getSessionStore().store("TRIAL_BALANCE_SESSIONS", getScope(), sessions);
            }
            else {
                // The cast holds because both storing branches put in the ArrayList built by
                // getAllSessionsByStatusNameDate.
                this.sessions = (ArrayList)o;
            }
        }
        resetButtons();
        setSessionStatuses();
        return SUCCESS;
    }

    public Collection<MonetarySessionDisplayer> getSessions()
    {
        return sessions;
    }
}
