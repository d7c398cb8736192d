/*
 * Base action that exposes an airport displayer, an airport list and a single airport to the view,
 * and reads the displayer straight from the session store. Its key constants hold the same strings
 * as AirportSessionHelper's, so both reach the same session entries. execute only copies the
 * session displayer into the field the view reads.
 */
package com.cytelin.v21.star2.application.maintenance.action.airport;

import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.application.maintenance.displayer.AirportDisplayer;
import com.cytelin.v21.star2.domain.airport.IAirport;
import com.cytelin.v21.star2.service.airport.IAirportService;

import java.util.Collection;

public class BaseAirportAction extends SessionAwareBaseAction
{

    protected static final String AIRPORT_SESSION_KEY = "airport";
    protected static final String AIRPORT_LIST_SESSION_KEY = "airport_list";

    private Collection<IAirport> airports;
    private AirportDisplayer airportDisplayer;
    private IAirport airport;

    private IAirportService airportService;

    public BaseAirportAction(IAirportService airportService)
    {
        this.airportService = airportService;
    }

    public Collection<IAirport> getAirports()
    {
        return airports;
    }

    public void setAirports(Collection<IAirport> airports)
    {
        this.airports = airports;
    }

    public AirportDisplayer getAirportDisplayer()
    {
        return airportDisplayer;
    }

    public void setAirportDisplayer(AirportDisplayer airportDisplayer)
    {
        this.airportDisplayer = airportDisplayer;
    }

    protected IAirportService getAirportService()
    {
        return airportService;
    }

    public void setAirport(IAirport airport)
    {
        this.airport = airport;
    }

    public IAirport getAirport()
    {
        return airport;
    }

    @Override
    public String execute()
    {
        setAirportDisplayer(getDisplayerFromSession());
        return "success";
    }

    /**
     * Casts whatever is stored under the airport key in the current scope. Any other type stored
     * there fails with ClassCastException.
     */
    protected AirportDisplayer getDisplayerFromSession()
    {
        return (AirportDisplayer)getSessionStore().retrieve(AIRPORT_SESSION_KEY, getScope());
    }

    /**
     * Dereferences the displayer, so this throws NullPointerException when the store returns null
     * for the airport key.
     */
    protected IAirport getAirportFromSession()
    {
        return getDisplayerFromSession().getAirport();
    }
}
