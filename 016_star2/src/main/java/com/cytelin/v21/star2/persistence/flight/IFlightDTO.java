/*
 * Declares the flight fields a caller reads and writes: a code, an availability window given as
 * DateOnly start and end dates, and departure and destination airports.
 */
package com.cytelin.v21.star2.persistence.flight;

import com.cytelin.v21.star2.domain.airport.IAirport;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.util.DateOnly;

/**
 * Status is not declared here; FlightDTO adds it.
 */
public interface IFlightDTO extends IPersistenceEntity
{
    public DateOnly getAvailableFromDate();
    
    public DateOnly getAvailableToDate();
    
    public String getCode();
    
    public IAirport getDepartureAirport();
    
    public IAirport getDestinationAirport();
    
    public void setAvailableFromDate( DateOnly date );
    
    public void setAvailableToDate( DateOnly date );
    
    public void setCode( String code );
    
    public void setDepartureAirport( IAirport airport );
    
    public void setDestinationAirport( IAirport airport );
}
