/*
 * Deletes the airport held in the session through the airport service, using the helper and
 * service it inherits from ViewAirportAction.
 */
package com.cytelin.v21.star2.application.maintenance.action.airport;

import com.cytelin.v21.star2.domain.airport.IAirport;
import com.cytelin.v21.star2.service.airport.AirportService;
import com.cytelin.v21.star2.service.airport.IAirportService;

public class DeleteAirportAction extends ViewAirportAction
{
    public DeleteAirportAction(IAirportService airportService)
    {
        super(airportService);
    }

    @Override
    public String execute() 
    {
        IAirport airport = helper.retrieveAirport();
        try
        {
            getAirportService().delete(airport);
            return "success";
        } catch (AirportService.AirportUsedInFlightException e)
        {
            // An airport still used in a flight is kept. The error is tied to the code field, and
            // "input" sends the user back to the form; other exceptions propagate.
            addFieldError("airport.code", getText("airport.maintenance.error.airportUsedDeleteError"));
            return "input";
        }
    }
}
