/*
 * Reads and writes the session store of the owning action, under two fixed keys and the action's
 * current scope. One key holds the airport being edited, wrapped in an AirportDisplayer, and the
 * other an airport list.
 */
package com.cytelin.v21.star2.application.maintenance.action.airport;

import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.application.maintenance.displayer.AirportDisplayer;
import com.cytelin.v21.star2.domain.airport.IAirport;

import java.util.Collection;

class AirportSessionHelper
{
    private static final String AIRPORT_LIST_SESSION_KEY = "airport_list";
    private static final String AIRPORT_SESSION_KEY = "airport";

    /**
     * It holds the action rather than its store, so getSessionStore and getScope are read at each
     * call. That lets the helper be built in a field initializer.
     */
    private final SessionAwareBaseAction action;

    public AirportSessionHelper(SessionAwareBaseAction action) {
        this.action = action;
    }

    public boolean isAirportInSession()
    {
        return action.getSessionStore().hasValue(AIRPORT_SESSION_KEY, action.getScope());
    }

    public AirportDisplayer retrieveDisplayer()
    {
        return (AirportDisplayer) action.getSessionStore().retrieve(AIRPORT_SESSION_KEY, action.getScope());
    }

    public void store(AirportDisplayer displayer)
    {
        action.getSessionStore().store(AIRPORT_SESSION_KEY, action.getScope(), displayer);
    }

    /**
     * If the store yields null for the airport key, this throws NullPointerException.
     */
    public IAirport retrieveAirport()
    {
        return retrieveDisplayer().getAirport();
    }

    public Collection<IAirport> retrieveAirportList()
    {
        return (Collection<IAirport>) action.getSessionStore().retrieve(AIRPORT_LIST_SESSION_KEY, action.getScope());
    }

    public void store(Collection<IAirport> airports)
    {
        action.getSessionStore().store(AIRPORT_LIST_SESSION_KEY, action.getScope(), airports);
    }

}
