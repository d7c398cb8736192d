/*
 * Builds the reconciliation list of ended sessions for the logged on organisation. execute gets
 * the sessions from a search, from the list cached in the session store, or from the service when
 * nothing is cached. It then splits them into till and operator displayers that carry the pending
 * pickup flags from the cash office parameters. Both displayer lists and the session list are
 * written back to the session store, so a later request without a search shows the same sessions.
 */
package com.cytelin.v21.star2.application.cashoffice.action.reconcilesession;

import com.cytelin.v21.star2.application.common.action.BaseCashOfficeAction;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.organisationalunit.ICashOfficeParameters;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * This class retrieves all the ended sessions and stores them, together with displayers for the
 * till and operator sessions, in the session store.
 * <p/>
 * The sessions are either searched for, taken from the session store, or all ended sessions
 * of the logged on organisation are retrieved.
 * <p/>
 *
 */
public class RetrieveEndedSessionsAction extends BaseCashOfficeAction
{
    private IMonetarySessionService monetarySessionService;

    //A collection of monetary session displayers holding details about the session.
    private ArrayList<MonetarySessionDisplayer> tillSessions;
    private ArrayList<MonetarySessionDisplayer> operatorSessions;
    /**
     * Computed on each execute from the cash office parameters, and false until execute has run.
     */
    private boolean showPendingPickups;

    public RetrieveEndedSessionsAction(IMonetarySessionService aMonetarySessionService)
    {
        this.monetarySessionService = aMonetarySessionService;
    }

    /**
     * It will retrieve all the ended sessions and store them in the session store, and build
     * the till and operator session displayers using the showPendingPickups and
     * allowPendingPickups flags from the cash office parameters.
     *
     * @return the result 'success'
     */
    public String execute()
    {
        Collection<IMonetarySession> sessionsForReconciliation = null;

        // A search always queries the service with date search type 1 and the selected cash cycle,
        // and its result replaces the cached list below.
        if(isSearchButtonPressed())
        {
            //retrieve search variables
            sessionsForReconciliation = getEndedSessions(processDate(getDateSearch()), 1, getRepositoryNameSearch(), new Integer(getSearchType()).intValue());
        } else
        {
            // Without a search, the form is reset and the cached list is reused. A fresh fetch
            // happens only when nothing is cached yet.
            resetAll();
            final Object o = getSessionStore().retrieve("PM_SESSIONS_KEY", getScope());
            if(o == null)
            {
                sessionsForReconciliation = getEndedSessions();
            } else
            {
                sessionsForReconciliation = (Collection<IMonetarySession>) o;
                log.debug(sessionsForReconciliation);
            }
        }

        final ICashOfficeParameters cashOfficeParameters = getUser().getLoggedOnOrganisation().getCashOfficeParameters();
        // Pending pickups are shown only when the pickup event type constant equals 90802. Whether
        // reconciliation may go ahead with pending pickups comes separately from
        // isReconcileWithPendingPickups.
        showPendingPickups = cashOfficeParameters.getPickupEventTypeConstant() == 90802;
        getDisplayers(sessionsForReconciliation, showPendingPickups,
                getUser().getLoggedOnOrganisation().getCashOfficeParameters().isReconcileWithPendingPickups());
        getSessionStore().store("PM_TILL_SESSION_DISPLAYERS_KEY", getScope(), tillSessions);
        getSessionStore().store("PM_OPERATOR_SESSION_DISPLAYERS_KEY", getScope(), operatorSessions);

        getSessionStore().store("PM_SESSIONS_KEY", getScope(), sessionsForReconciliation);
        resetButtons();

        // setSessionStatuses is overridden below with an empty body, so this call does nothing in
        // this class.
        setSessionStatuses();
        return "success";
    }



    @Override
    protected void setSessionStatuses()
    {

    }

    private Collection<IMonetarySession> getEndedSessions()
    {
        IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();
        // Passes null and -1 for every filter and for the cash cycle, unlike the search overload,
        // which passes the selected cash cycle.
        return monetarySessionService.getAllEndedSessions(orgUnit, null, -1, null, -1, -1);
    }

    private Collection<IMonetarySession> getEndedSessions(final String sessionStatrDate, final int dateSearchType, final String repositoryNameSearch, final int repositoryNameSearchType)
    {
        IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();
        return monetarySessionService.getAllEndedSessions(orgUnit, sessionStatrDate, dateSearchType, repositoryNameSearch, repositoryNameSearchType, getSelectedCashCycle());
    }


    /**
     * Rebuilds both lists from scratch. Each session goes into exactly one list:
     * operator-accountable sessions into operatorSessions and the rest into tillSessions. Its
     * forced flag and trade date are copied onto the displayer. An empty collection leaves both
     * lists empty.
     */
    private void getDisplayers(final Collection<IMonetarySession> sessions, final boolean showPendingPickups, final boolean allowPendingPickups)
    {
        tillSessions = new ArrayList<MonetarySessionDisplayer>();
        operatorSessions = new ArrayList<MonetarySessionDisplayer>();
        Iterator<IMonetarySession> it = sessions.iterator();

        while(it.hasNext())
        {
            IMonetarySession ms = it.next();
            MonetarySessionDisplayer displayer = new MonetarySessionDisplayer(ms, showPendingPickups, allowPendingPickups);
            displayer.setForceEnd(ms.getForced());
            displayer.setTradeDate(ms.getTradeDate());
            if(ms.isOperatorAccountable())
            {
                operatorSessions.add(displayer);
            } else
            {
                tillSessions.add(displayer);
            }
        }

    }

    public boolean getIsDateRequired()
    {
        return false;
    }

    public ArrayList<MonetarySessionDisplayer> getTillSessions() {
		return tillSessions;
	}

	public void setTillSessions(ArrayList<MonetarySessionDisplayer> tillSessions) {
		this.tillSessions = tillSessions;
	}

	public ArrayList<MonetarySessionDisplayer> getOperatorSessions() {
		return operatorSessions;
	}

	public void setOperatorSessions(ArrayList<MonetarySessionDisplayer> operatorSessions) {
		this.operatorSessions = operatorSessions;
	}

	@Override
	public boolean getIsDisplayCashCycles()
    {
        return true;
    }

    public boolean isShowPendingPickups() {
        return showPendingPickups;
    }

}
