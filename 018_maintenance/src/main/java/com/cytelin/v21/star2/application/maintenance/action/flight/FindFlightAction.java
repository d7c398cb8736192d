/*
 * Runs a flight search by code or destination and shows the result list. Results are kept in the
 * session, so a request without the search button shows the last search again and the delete
 * action can remove entries from it.
 */
package com.cytelin.v21.star2.application.maintenance.action.flight;

import com.cytelin.v21.star2.domain.flight.IFlight;
import com.cytelin.v21.star2.service.flight.IFlightService;

import java.util.Collection;

/**
 * Finds a Flight matching the search criteria entered by a user.
 */
public class FindFlightAction extends ViewFlightAction {

	private Collection<IFlight> flights;
	private String search;
	private int searchType;

	public FindFlightAction(IFlightService flightService) {
		super(flightService);
	}

	@Override
	public String execute() {

		// A request without the search button pressed skips the service call and only reloads the
		// list kept in the session, which is null before any search.
		if (isSearchButtonPressed()) {
			search();
		}
		setFlights(helper.retrieveFlightList());
		return SUCCESS;
	}

	public Collection<IFlight> getFlights() {
		return flights;
	}

	public String getSearch() {
		return search;
	}

	public int getSearchType() {
		return searchType;
	}

	protected void search() {
		setFlights(getFlightService().findByCodeOrDestination(getSearch(),
			getSearchType()));
		// Keeps the results in the session so they outlive this request.
		helper.store(getFlights());
	}

	public void setFlights(Collection<IFlight> flights) {
		this.flights = flights;
	}

	public void setSearch(String search) {
		this.search = search;
	}

	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}


}
