/*
 * Adds nothing to ViewAirportAction: its execute puts the session airport displayer on the action
 * for display.
 */
package com.cytelin.v21.star2.application.maintenance.action.airport;

import com.cytelin.v21.star2.service.airport.IAirportService;

public class ViewAirportStoresAction extends ViewAirportAction
{
    public ViewAirportStoresAction(IAirportService airportService)
    {
        super(airportService);
    }

}
