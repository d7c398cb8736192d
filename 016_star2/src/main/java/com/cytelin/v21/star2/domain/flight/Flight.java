/*
 * Adds to the flight data two checks that compare a given airport code with the code of the
 * departure or destination airport.
 */
package com.cytelin.v21.star2.domain.flight;

import com.cytelin.v21.star2.persistence.flight.FlightDTO;

/**
 * Domain Object implementation for Flight
 */
public class Flight extends FlightDTO implements IFlight {

    /**
     * {@inheritDoc}
     */
    public boolean hasDepartureAirportCode(String departure) {
        // Returns false for a null code or a missing airport. Otherwise it uses a case-sensitive
        // equals, so "abc" does not match "ABC".
        return departure != null &&
                this.getDepartureAirport() != null &&
                departure.equals(this.getDepartureAirport().getCode());
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasDestinationAirportCode(String destination) {
        return destination != null &&
                this.getDestinationAirport() != null &&
                destination.equals(this.getDestinationAirport().getCode());
    }

}
