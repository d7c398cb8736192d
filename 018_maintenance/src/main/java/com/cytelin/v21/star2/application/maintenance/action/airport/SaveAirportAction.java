/*
 * Passes the airport held in the session to the airport service's save. The session displayer is
 * left in place.
 */
package com.cytelin.v21.star2.application.maintenance.action.airport;

import com.cytelin.v21.star2.service.airport.IAirportService;

public class SaveAirportAction extends ViewAirportAction
{

    public SaveAirportAction(IAirportService airportService)
    {
        super(airportService);
    }

    @Override
    public String execute()
    {
        getAirportService().save(helper.retrieveAirport());
        return "success";
    }

}
