/*
 * Validates the flight form against the displayer held in the session and picks the next result.
 * As a model-driven action, the form values are bound onto that displayer, so edits change the
 * session object directly. The destination and departure codes are resolved to airports first,
 * then the flight code is checked for presence and uniqueness, and then the availability dates are
 * checked. Any field error returns INPUT. Otherwise the result is "save" when the save button was
 * pressed and SUCCESS when it was not.
 */
package com.cytelin.v21.star2.application.maintenance.action.flight;

import com.opensymphony.xwork2.ModelDriven;
import com.cytelin.v21.star2.domain.airport.IAirport;
import com.cytelin.v21.star2.domain.flight.IFlight;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.service.airport.IAirportService;
import com.cytelin.v21.star2.service.flight.IFlightService;

import java.util.Collection;

public class ProcessFlightAction extends ViewFlightAction implements ModelDriven {

	private static final String FIELD_CODE = "airport.code";
	private static final String FIELD_DEPATURE_AIRPORT = "departure";
	private static final String FIELD_DESTINATION_AIRPORT = "destination";
	private static final String FIELD_FROM_DATE = "fromDate";
	private static final String FIELD_TO_DATE = "toDate";
	private final IAirportService airportService;

	public ProcessFlightAction(IFlightService flightService, IAirportService airportService) {
		super(flightService);
		this.airportService = airportService;
	}

	@Override
	public String execute() throws Exception {
		
		// Delete skips all validation, so an invalid flight can still be deleted.
		if(isDeleteButtonPressed()) return "delete";

		// Airports are resolved before the code check because the uniqueness check reads the
		// flight's departure and destination airports.
		processDestination();
		processDeparture();

		if (!hasContent(getFlightDisplayer().getFlight().getCode())) {
			addFieldError(FIELD_CODE,
					getText("flight.maintenance.error.noFlightCode"));
		} else {
			// The uniqueness check runs only when both airport steps added no error, so each
			// airport has either been looked up and set or already matches the entered code.
			if (!hasFieldErrors()) {
				if (!isFlightUniqueCheck()) {
					addFieldError(FIELD_CODE,
							getText("flight.maintenance.error.flightCodeUsed"));
				}
			}
		}
		// Dates are checked after the code, so all field errors are collected together and shown
		// in one round.
		processDates();

		if (hasFieldErrors())
			return INPUT;
		if (isSaveButtonPressed())
			return "save";
		return SUCCESS;
	}

	/**
	 * XWork asks for the model before binding the request parameters, so loading the displayer
	 * from the session here makes the form values land on the stored flight.
	 */
	@Override
	public Object getModel() {
		setFlightDisplayer(helper.retrieveDisplayer());
		return getFlightDisplayer();
	}

	/**
	 * At least two non-blank characters are needed: " A " trims to "A", whose length is 1, so it
	 * counts as empty.
	 */
	private boolean hasContent(String text) {
		return text != null && text.trim().length() > 1;
	}

	private void processDates() {

		DateOnly from = getFlightDisplayer().getFlight().getAvailableFromDate();
		DateOnly to = getFlightDisplayer().getFlight().getAvailableToDate();

		if (from == null) {
			addFieldError(FIELD_FROM_DATE,
					getText("flight.maintenance.error.dateRequired.from"));
		}

		if (to == null) {
			addFieldError(FIELD_TO_DATE,
					getText("flight.maintenance.error.dateRequired.from"));
		}

		// The from date must fall strictly before the to date, so equal dates are rejected as well
		// as reversed ones.
		boolean dateOrderIsWrong = (from != null && to != null && from
				.compareTo(to) >= 0);

		if (dateOrderIsWrong) {
			addFieldError(FIELD_TO_DATE,
					getText("flight.maintenance.error.dateOrder"));
		}

	}

	private void processDeparture() {

		IFlight flight = getFlightDisplayer().getFlight();
		String departure = getFlightDisplayer().getDeparture();
		if (hasContent(departure)) {

			// The airport service is queried only when the entered code differs from the current
			// departure airport, so an unchanged code is accepted without a lookup.
			if (!flight.hasDepartureAirportCode(departure)) {
				Collection<IAirport> airports = airportService.findByCode(departure,0);
				// The code must match exactly one airport; no match or several matches each add an
				// error and leave the flight unchanged.
				if (airports.isEmpty()) {
					addFieldError(FIELD_DEPATURE_AIRPORT,
							getText("flight.maintenance.error.noAirportFound"));
				} else if(airports.size() > 1) {
					addFieldError(FIELD_DEPATURE_AIRPORT,
							getText("flight.maintenance.error.tooManyAirportsFound"));
				} else {
					IAirport airport = airports.iterator().next();
					flight.setDepartureAirport(airport);
				}
			}

		} else {
			addFieldError(FIELD_DEPATURE_AIRPORT,
					getText("flight.maintenance.error.noDestinationCode"));
		}

	}

	private void processDestination() {

		IFlight flight = getFlightDisplayer().getFlight();
		String destination = getFlightDisplayer().getDestination();
		if (hasContent(destination)) {

			if (!flight.hasDestinationAirportCode(destination)) {
				Collection<IAirport> airports = airportService.findByCode(destination, 0);
				if (airports.isEmpty()) {
					addFieldError(FIELD_DESTINATION_AIRPORT,
							getText("flight.maintenance.error.noAirportFound"));
				} else if(airports.size() > 1) {
					addFieldError(FIELD_DESTINATION_AIRPORT,
							getText("flight.maintenance.error.tooManyAirportsFound"));
				} else {
					IAirport airport = airports.iterator().next();
					flight.setDestinationAirport(airport);
				}
			}

		} else {
			addFieldError(FIELD_DESTINATION_AIRPORT,
					getText("flight.maintenance.error.noDestinationCode"));
		}

	}

	/**
	 * Returns <code>true</code> if the flight is unique or <code>false</code>
	 * if the flight is not unique.
	 */
	private boolean isFlightUniqueCheck() {
		// The service matches on code and destination only; the departure is compared here in the
		// loop.
		IFlight flight = getFlightDisplayer().getFlight();
		String departureCode = flight.getDepartureAirport().getCode();
		final Collection<IFlight> flights = getFlightService()
				.findByCodeAndDestination(flight.getCode(), flight.getDestinationAirport().getCode());
		for (IFlight test : flights) {
			if (departureCode.equals(test.getDepartureAirport().getCode())) {//if there is a flight with the same code and destination
				// A new flight has no stored counterpart, so any match with the same departure is
				// a clash.
				if (getFlightDisplayer().isNewFlight()) {
					return false;
				}//if it's an edit then we might need to dig deeper
				// When editing, a match with the flight's own primary key is the record being
				// edited and does not count as a duplicate.
				boolean samePrimaryKey = test.getPrimaryKey().equals(flight.getPrimaryKey());
				if (!samePrimaryKey) {//If the primary keys are not the same then we must be different flights
					return false;
				}
			}
		}
		return true;
	}
}
