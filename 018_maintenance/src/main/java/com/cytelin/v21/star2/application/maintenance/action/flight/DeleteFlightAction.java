package com.cytelin.v21.star2.application.maintenance.action.flight;

import com.cytelin.v21.star2.domain.flight.IFlight;
import com.cytelin.v21.star2.service.flight.IFlightService;

import java.util.Collection;

/**
 * Deletes the flight currently held in the session and drops it from the listed search results.
 */
public class DeleteFlightAction extends ViewFlightAction {

	public DeleteFlightAction(IFlightService flightService) {
		super(flightService);
	}

	@Override
	public String execute() {
		IFlight flight = helper.retrieveFlight();
		getFlightService().delete(flight.getPrimaryKey());
		Collection<IFlight> flights = helper.retrieveFlightList();
		if (flights != null) {
			flights.remove(flight);
		}
		return SUCCESS;
	}
}
