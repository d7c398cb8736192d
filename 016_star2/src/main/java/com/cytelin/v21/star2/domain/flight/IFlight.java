package com.cytelin.v21.star2.domain.flight;

import com.cytelin.v21.star2.domain.airport.IAirport;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.util.DateOnly;

/**
 * Domain interface for the Flight domain object
 */
public interface IFlight {

    /**
     * @return The availableFromDate
     */
    DateOnly getAvailableFromDate();

    /**
     * @return The availableToDate
     */
    DateOnly getAvailableToDate();

    /**
     * @return The code
     */
    String getCode();

    /**
     * @return The departureAirport
     */
    IAirport getDepartureAirport();

    /**
     * @return The destinationAirport
     */
    IAirport getDestinationAirport();

    /**
     * @return Obtain the primaryKey ID
     */
    PrimaryKey getPrimaryKey();

    /**
     * @return The flight status
     */
    IValidationCode getStatus();

    /**
     * Set the availableFromDate
     *
     * @param availableFromDate The availableFromDate to set
     */
    void setAvailableFromDate(DateOnly availableFromDate);

    /**
     * Set the availableToDate
     *
     * @param availableToDate The availableToDate to set
     */
    void setAvailableToDate(DateOnly availableToDate);

    /**
     * Set the code
     *
     * @param code The code to set
     */
    void setCode(String code);

    /**
     * Set the departureAirport
     *
     * @param departureAirport The departureAirport to set
     */
    void setDepartureAirport(IAirport departureAirport);

    /**
     * Set the destinationAirport
     *
     * @param destinationAirport The destinationAirport to set
     */
    void setDestinationAirport(IAirport destinationAirport);

    /**
     * Set the primary key
     *
     * @param id The ID to set
     */
    void setPrimaryKey(PrimaryKey id);

    /**
     * Set the flight status
     *
     * @param status The status to set
     */
    void setStatus(IValidationCode status);
    
    /** Returns true if this flight's destination airport is identified by the given code
     *  @param code The airport code to compare with
     *  @return true if this flight's destination airport
     *  is identified by the given code
     */
    boolean hasDestinationAirportCode(String code);

    /** Returns true if this flight's departure airport is identified by the given code
     *  @param code The airport code to compare with
     *  @return true if this flight's departure airport
     *  is identified by the given code
     */
    boolean hasDepartureAirportCode(String code);
    
}
