package com.cytelin.v21.star2.application.maintenance.action.flight;

import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.application.maintenance.displayer.FlightDisplayer;
import com.cytelin.v21.star2.service.flight.IFlightService;

/**
 * Base action for flight maintenance, holding the flight displayer,
 * the flight service and the session helper.
 */
public class ViewFlightAction extends SessionAwareBaseAction {

	/**
	 * Null until a subclass or the framework sets it.
	 */
	private FlightDisplayer flightDisplayer;
	private final IFlightService flightService;
	/**
	 * Each action gets its own helper bound to itself, so session reads and writes use this
	 * action's scope.
	 */
	protected FlightSessionHelper helper = new FlightSessionHelper(this);

	/**
	 * Construct the given instance of the Action
	 * @param flightService a service for Flights must be provided
	 */
	public ViewFlightAction(IFlightService flightService) {
		this.flightService = flightService;
	}

	public FlightDisplayer getFlightDisplayer() {
		return flightDisplayer;
	}

	public void setFlightDisplayer(FlightDisplayer flightDisplayer) {
		this.flightDisplayer = flightDisplayer;
	}

	public IFlightService getFlightService() {
		return flightService;
	}


}
