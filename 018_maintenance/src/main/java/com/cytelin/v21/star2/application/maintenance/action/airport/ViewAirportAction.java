/*
 * Base for the airport actions that work on the session displayer, and also an action of its own
 * that loads that displayer for display. Subclasses share its protected helper and reach the
 * airport service through getAirportService.
 */
package com.cytelin.v21.star2.application.maintenance.action.airport;

import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.application.maintenance.displayer.AirportDisplayer;
import com.cytelin.v21.star2.domain.airport.IAirport;
import com.cytelin.v21.star2.service.airport.IAirportService;

import java.util.Collection;

public class ViewAirportAction extends SessionAwareBaseAction
{

    /**
     * Bound to this action, so it reads the session store and scope of whichever subclass is
     * running.
     */
    protected AirportSessionHelper helper = new AirportSessionHelper(this);

    private Collection<IAirport> airports;
    private AirportDisplayer airportDisplayer;
    private IAirport airport;

    private IAirportService airportService;

    public ViewAirportAction(IAirportService airportService)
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
        // Only copies the session displayer into the field the view reads; nothing is stored back
        // to the session.
        setAirportDisplayer(helper.retrieveDisplayer());
        return "success";
    }

}
