/*
 * Wraps an action's session store so the flight maintenance actions share two values: the
 * displayer being edited and the list from the last search. Every read and write passes the owning
 * action's scope, so actions only see each other's data when their scopes match.
 */
package com.cytelin.v21.star2.application.maintenance.action.flight;

import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.application.maintenance.displayer.FlightDisplayer;
import com.cytelin.v21.star2.domain.flight.IFlight;

import java.util.Collection;

/**
 * Stores and retrieves flight data in the session scope of an action.
 */
class FlightSessionHelper {

	/**
	 * The two keys keep the displayer and the search list in separate session entries.
	 */
	private static final String FLIGHT_SESSION_KEY = "flight";
	private static final String FLIGHT_LIST_SESSION_KEY = "flight_list";
	private final SessionAwareBaseAction action;

	public FlightSessionHelper(SessionAwareBaseAction action) {
		this.action = action;
	}

	public boolean isFlightInSession() {
		return action.getSessionStore().hasValue(FLIGHT_SESSION_KEY, action.getScope());
	}

	public FlightDisplayer retrieveDisplayer() {
		return (FlightDisplayer)action.getSessionStore().retrieve(FLIGHT_SESSION_KEY, action.getScope());
	}

	public void store(FlightDisplayer displayer) {
		action.getSessionStore().store(FLIGHT_SESSION_KEY, action.getScope(), displayer);
	}

	public Collection<IFlight> retrieveFlightList() {
		// The cast is unchecked; it relies on store(Collection) being the only writer under this
		// key.
		return (Collection<IFlight>)action.getSessionStore().retrieve(FLIGHT_LIST_SESSION_KEY, action.getScope());
	}

	public void store(Collection<IFlight> flights) {
		action.getSessionStore().store(FLIGHT_LIST_SESSION_KEY, action.getScope(), flights);
	}

	/**
	 * A displayer must already be stored, as the edit action does; otherwise retrieveDisplayer
	 * returns no displayer to read the flight from.
	 */
	public IFlight retrieveFlight() {
		return retrieveDisplayer().getFlight();
	}


}
