package com.cytelin.v21.star2.domain.flight;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;

/**
 * Domain manager interface for the Flight domain object
 */
public interface IFlightManager {

    /**
     * Delete an individual Flight
     *
     * @param pk The flight primary key
     */
    void delete(PrimaryKey pk);

    /**
     * Get flights from the manager by passing in the flight code and destination airport code
     *
     * @param flightCode             The flight code
     * @param destinationAirportCode The flight destination airport code
     * @return The matching previously saved flights.
     */
    Collection<IFlight> findByCodeAndDestination(String flightCode, String destinationAirportCode);

    /**
     * Get flight domain objects from the manager by flight code or destination
     *
     * @param search     The text to search for
     * @param searchType The type of search
     * @return The matching previously saved flights.
     */
    Collection<IFlight> findByCodeOrDestination(String search, int searchType);

    /**
     * Get flight domain objects from the manager by passing in departure airport code or destination airport code
     *
     * @param code The airport code
     * @return The matching previously saved flights
     */
    Collection<IFlight> findByDepartureOrDestination(String code);


    /**
     * Load a flight.
     *
     * @param pk The flight primary key.
     * @return Returns a saved flight
     */
    IFlight getFlight(PrimaryKey pk);

    /**
     * Save an individual flight
     *
     * @param flight The flight to be saved
     */
    void save(IFlight flight);
}
