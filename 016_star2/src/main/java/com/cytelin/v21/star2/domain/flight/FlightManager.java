/*
 * Handles flight deletion, lookup and saving by forwarding each call to an injected flight DAO,
 * which must be set with setFlightDAO before use. Results come back from the DAO unchanged.
 */
package com.cytelin.v21.star2.domain.flight;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.flight.IFlightDAO;
import com.cytelin.v21.star2.persistence.flight.IFlightPI;

import java.util.Collection;

/**
 * Domain manager for the Flight domain object
 */
public class FlightManager implements IFlightManager {

    /**
     * Null until setFlightDAO runs, and every manager method dereferences it.
     */
    private IFlightDAO flightDAO;

    /**
     * {@inheritDoc}
     */
    public void delete(PrimaryKey id) {
        flightDAO.delete(id);
    }

    /**
     * {@inheritDoc}
     */
    public Collection<IFlight> findByCodeAndDestination(String flightCode, String destinationAirportCode) {
        return flightDAO.findByCodeAndDestination(flightCode, destinationAirportCode);
    }

    /**
     * {@inheritDoc}
     */
    public Collection<IFlight> findByCodeOrDestination(String code, int searchType) {
        // searchType is passed straight through, and the DAO decides what it means.
        return flightDAO.findByCodeOrDestination(code, searchType);
    }

    /**
     * {@inheritDoc}
     */
    public IFlight getFlight(PrimaryKey id) {
        return flightDAO.getFlight(id);
    }

    public IFlightDAO getFlightDAO() {
        return this.flightDAO;
    }

    /**
     * {@inheritDoc}
     */
    public void save(IFlight flight) {
        // The DAO saves persistence-side IFlightPI objects, so the given flight must also
        // implement IFlightPI or the cast throws ClassCastException.
        flightDAO.save((IFlightPI) flight);
    }

    public void setFlightDAO(IFlightDAO flightDAO) {
        this.flightDAO = flightDAO;
    }

    /**
     * {@inheritDoc}
     */
    public Collection<IFlight> findByDepartureOrDestination(String code) {
        return this.flightDAO.findByDepartureOrDestination(code);
    }

}
