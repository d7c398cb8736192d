/*
 * Ends the sessions the user picked on the end session confirmation page. Four displayer lists are
 * read from the session store: closed till sessions, closed operator sessions, open offline
 * operators and open offline tills. Selected closed sessions and force-end offline sessions (the
 * latter flagged as forced) go to the monetary session service in one list. The sessions it
 * returns are sorted back into four result lists for the success page by the selection each came
 * from. Pressing Next skips all of this, and an empty selection returns "input" with an error.
 */
package com.cytelin.v21.star2.application.cashoffice.action.endsession;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Action to process session information on end session page.
 */
public class ProcessSessionsToEndAction extends BaseSessionAction
{
    /**
     * Supplied through the constructor and used only for the single endSessions call in execute.
     */
    private IMonetarySessionService monetarySessionService;
    /**
     * These four result lists are created anew on each execute past the Next check; until then, or
     * when Next was pressed, they stay null unless set through their setters.
     */
    private ArrayList<MonetarySessionDisplayer> endedTillSessions;
    private ArrayList<MonetarySessionDisplayer> endedOperatorSessions;
    private ArrayList<MonetarySessionDisplayer> forceEndedTillSessions;
    private ArrayList<MonetarySessionDisplayer> forceEndedOperatorSessions;
    /**
     * These confirmation lists are overwritten from the session store on each execute, so values
     * given through their setters are replaced before use.
     */
    private List<MonetarySessionDisplayer> confirmEndingOfTillSession;
    private List<MonetarySessionDisplayer> confirmEndingOfOperatorSession;
    private List<MonetarySessionDisplayer> confirmOfflineOperators;
    private List<MonetarySessionDisplayer> confirmOfflineTills;
    /**
     * @param monetarySessionService service used to end the sessions
     */
    public ProcessSessionsToEndAction(IMonetarySessionService monetarySessionService)
    {
        this.monetarySessionService = monetarySessionService;
    }
    
    /**
     * {@inheritDoc}
     * @see com.opensymphony.xwork2.Action#execute()
     */
    @Override
    public String execute()
    {
        // Returning here comes before any store read, so pressing Next ends no sessions and leaves
        // every list field untouched.
        if (isNextButtonPressed())
        {
            return "next";
        }

        IOrganisationalUnit ou = getUser().getLoggedOnOrganisation();

        Collection<IMonetarySession> selectedForcedTillSessionsToEnd = new ArrayList<IMonetarySession>();
        Collection<IMonetarySession> selectedClosedTillSessionsToEnd = new ArrayList<IMonetarySession>();
        Collection<IMonetarySession> selectedForcedOperatorSessionsToEnd = new ArrayList<IMonetarySession>();
        Collection<IMonetarySession> selectedClosedOperatorSessionsToEnd = new ArrayList<IMonetarySession>();
        
        // The unchecked casts need ArrayList instances under these four keys. Each list is then
        // iterated with no null check, so all four must be in the store for this scope before
        // execute runs.
        confirmEndingOfTillSession = (ArrayList<MonetarySessionDisplayer>) getSessionStore().retrieve("TILL_SESSION_CLOSED_STORE_KEY", getScope());
        confirmEndingOfOperatorSession = (ArrayList<MonetarySessionDisplayer>) getSessionStore().retrieve("OPERATOR_SESSION_CLOSED_STORE_KEY", getScope());
        confirmOfflineOperators = (ArrayList<MonetarySessionDisplayer>) getSessionStore().retrieve("OPERATOR_OPEN_OFFLINE_STORE_KEY", getScope());
        confirmOfflineTills = (ArrayList<MonetarySessionDisplayer>) getSessionStore().retrieve("TILL_OPEN_OFFLINE_STORE_KEY", getScope());
        endedTillSessions = new ArrayList<MonetarySessionDisplayer>();
        endedOperatorSessions = new ArrayList<MonetarySessionDisplayer>();
        forceEndedTillSessions = new ArrayList<MonetarySessionDisplayer>();
        forceEndedOperatorSessions = new ArrayList<MonetarySessionDisplayer>();
        // Closed sessions are chosen by their selected flag, while the two offline loops below use
        // the force-end flag instead.
        for (int i = 0; i < confirmEndingOfTillSession.size(); i++)
        {
            MonetarySessionDisplayer disp = (MonetarySessionDisplayer) confirmEndingOfTillSession.get(i);
            if(disp.isSelected())
            {
                selectedClosedTillSessionsToEnd.add(disp.getSessionObj());
            }
        }
        for (int i = 0; i < confirmEndingOfOperatorSession.size(); i++)
        {
            MonetarySessionDisplayer disp = (MonetarySessionDisplayer) confirmEndingOfOperatorSession.get(i);
            if(disp.isSelected())
            {
                selectedClosedOperatorSessionsToEnd.add(disp.getSessionObj());
            }
        }
        for (int i = 0; i < confirmOfflineOperators.size(); i++)
        {
            MonetarySessionDisplayer disp = (MonetarySessionDisplayer) confirmOfflineOperators.get(i);
            if(disp.isForceEnd())
            {
                IMonetarySession session = disp.getSessionObj();
                // Only offline sessions are marked forced before going to the service; the closed
                // ones pass unchanged.
                session.setForced(true);
                selectedForcedOperatorSessionsToEnd.add(session);
            }
        }
        for(int i = 0; i < confirmOfflineTills.size(); i++)
        {
            MonetarySessionDisplayer disp = (MonetarySessionDisplayer) confirmOfflineTills.get(i);
            if(disp.isForceEnd())
            {
                IMonetarySession session = disp.getSessionObj();
                session.setForced(true);
                selectedForcedTillSessionsToEnd.add(session);
            }
        }
        // The constructor argument only presizes the list; addAll grows it as needed. The order is
        // closed tills, forced tills, closed operators and then forced operators.
        List<IMonetarySession> allSessionsToEnd = new ArrayList<IMonetarySession>(selectedClosedTillSessionsToEnd.size()+selectedForcedOperatorSessionsToEnd.size()+selectedClosedTillSessionsToEnd.size()+selectedForcedOperatorSessionsToEnd.size());
        allSessionsToEnd.addAll(selectedClosedTillSessionsToEnd);
        allSessionsToEnd.addAll(selectedForcedTillSessionsToEnd);
        allSessionsToEnd.addAll(selectedClosedOperatorSessionsToEnd);
        allSessionsToEnd.addAll(selectedForcedOperatorSessionsToEnd);
        
        // For example, if no closed session is ticked and no offline one is set to force end, all
        // four collections are empty and the page is shown again with the error.
        if (allSessionsToEnd.size() == 0)
        {
            addActionError("errors.noRepositoriesSelected", true);

            return "input";
        }
        
        // The service gets the logged-on organisation, the user and the combined list, and returns
        // the sessions it ended; only those are reported back.
        List<IMonetarySession> endedSessions = monetarySessionService.endSessions(ou, getUser(), allSessionsToEnd);

        // Each returned session is matched with contains, which relies on IMonetarySession
        // equality. The checks run in a fixed order, so a session found in more than one selection
        // lands only in the first matching list. A returned session found in none of the four is
        // not shown.
        for (Iterator<IMonetarySession> it = endedSessions.iterator(); it.hasNext();)
        {
            IMonetarySession ms = it.next();
            if (selectedClosedTillSessionsToEnd.contains(ms))
            {
                // A new displayer is built from the returned session with the one-argument
                // constructor, so the page shows the state the service returned.
                endedTillSessions.add(new MonetarySessionDisplayer(ms));
            }
            else if(selectedForcedTillSessionsToEnd.contains(ms))
            {
                forceEndedTillSessions.add(new MonetarySessionDisplayer(ms));
            }
            else if(selectedClosedOperatorSessionsToEnd.contains(ms))
            {
                endedOperatorSessions.add(new MonetarySessionDisplayer(ms));
            }
            else if(selectedForcedOperatorSessionsToEnd.contains(ms))
            {
                forceEndedOperatorSessions.add(new MonetarySessionDisplayer(ms));
            }
        }
        return "success";
    }
    /**
     * @return the endedTillSessions
     */
    public ArrayList<MonetarySessionDisplayer> getEndedTillSessions()
    {
        // Null before execute has passed the Next check; empty after an execute in which the
        // service ended none of this kind.
        return endedTillSessions;
    }
    /**
     * @param endedTillSessions the endedTillSessions to set
     */
    public void setEndedTillSessions(ArrayList<MonetarySessionDisplayer> endedTillSessions)
    {
        this.endedTillSessions = endedTillSessions;
    }
    /**
     * @return the endedOperatorSessions
     */
    public ArrayList<MonetarySessionDisplayer> getEndedOperatorSessions()
    {
        return endedOperatorSessions;
    }
    /**
     * @param endedOperatorSessions the endedOperatorSessions to set
     */
    public void setEndedOperatorSessions(ArrayList<MonetarySessionDisplayer> endedOperatorSessions)
    {
        this.endedOperatorSessions = endedOperatorSessions;
    }
    /**
     * @return the forceEndedTillSessions
     */
    public ArrayList<MonetarySessionDisplayer> getForceEndedTillSessions()
    {
        return forceEndedTillSessions;
    }
    /**
     * @param forceEndedTillSessions the forceEndedTillSessions to set
     */
    public void setForceEndedTillSessions(ArrayList<MonetarySessionDisplayer> forceEndedTillSessions)
    {
        this.forceEndedTillSessions = forceEndedTillSessions;
    }
    /**
     * @return the forceEndedOperatorSessions
     */
    public ArrayList<MonetarySessionDisplayer> getForceEndedOperatorSessions()
    {
        return forceEndedOperatorSessions;
    }
    /**
     * @param forceEndedOperatorSessions the forceEndedOperatorSessions to set
     */
    public void setForceEndedOperatorSessions(ArrayList<MonetarySessionDisplayer> forceEndedOperatorSessions)
    {
        this.forceEndedOperatorSessions = forceEndedOperatorSessions;
    }

    /**
     * @return the confirmEndingOfTillSession
     */
    public List<MonetarySessionDisplayer> getConfirmEndingOfTillSession()
    {
        // Holds whatever the last execute read from the session store, or what a setter gave if
        // execute has not run since.
        return confirmEndingOfTillSession;
    }

    /**
     * @param confirmEndingOfTillSession the confirmEndingOfTillSession to set
     */
    public void setConfirmEndingOfTillSession(List<MonetarySessionDisplayer> confirmEndingOfTillSession)
    {
        this.confirmEndingOfTillSession = confirmEndingOfTillSession;
    }

    /**
     * @return the confirmEndingOfOperatorSession
     */
    public List<MonetarySessionDisplayer> getConfirmEndingOfOperatorSession()
    {
        return confirmEndingOfOperatorSession;
    }

    /**
     * @param confirmEndingOfOperatorSession the confirmEndingOfOperatorSession to set
     */
    public void setConfirmEndingOfOperatorSession(List<MonetarySessionDisplayer> confirmEndingOfOperatorSession)
    {
        this.confirmEndingOfOperatorSession = confirmEndingOfOperatorSession;
    }

    /**
     * @return the confirmOfflineOperators
     */
    public List<MonetarySessionDisplayer> getConfirmOfflineOperators()
    {
        return confirmOfflineOperators;
    }

    /**
     * @param confirmOfflineOperators the confirmOfflineOperators to set
     */
    public void setConfirmOfflineOperators(List<MonetarySessionDisplayer> confirmOfflineOperators)
    {
        this.confirmOfflineOperators = confirmOfflineOperators;
    }

    /**
     * @return the confirmOfflineTills
     */
    public List<MonetarySessionDisplayer> getConfirmOfflineTills()
    {
        return confirmOfflineTills;
    }

    /**
     * @param confirmOfflineTills the confirmOfflineTills to set
     */
    public void setConfirmOfflineTills(List<MonetarySessionDisplayer> confirmOfflineTills)
    {
        this.confirmOfflineTills = confirmOfflineTills;
    }
}
