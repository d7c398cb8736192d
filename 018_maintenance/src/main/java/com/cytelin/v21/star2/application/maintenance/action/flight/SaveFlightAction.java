/*
 * Persists the flight from the session displayer, so it depends on the edit and process actions
 * having stored and updated that displayer first.
 */
package com.cytelin.v21.star2.application.maintenance.action.flight;

import com.cytelin.v21.star2.service.flight.IFlightService;

/**
 * Saves the flight currently held in the session.
 */
public class SaveFlightAction extends ViewFlightAction {

	public SaveFlightAction(IFlightService flightService) {
		super(flightService);
	}

	@Override
	public String execute() {
		getFlightService().save(helper.retrieveFlight());
		return SUCCESS;
	}
}
