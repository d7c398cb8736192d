/*
 * Holds one flight record as a persistence entity: its code, availability window, departure and
 * destination airports, and a status. Setters for the tracked fields first pass the old and new
 * value to setModified and only then assign the new value. FlightDbDAO.save relies on this
 * modified state to decide whether to run an update. getTableName returns the FLIGHT constant from
 * IFlightPI, and getChangeXMLColumns maps property names to column names.
 */
package com.cytelin.v21.star2.persistence.flight;

import com.cytelin.v21.star2.domain.airport.IAirport;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.util.HashMap;

public class FlightDTO extends PersistenceEntity implements IFlightPI
{
    private String       code;
    private DateOnly     fromDate;
    private DateOnly     toDate;
    private IAirport     departureAirport;
    private IAirport     destinationAirport;
    private IValidationCode   status;


    public DateOnly getAvailableFromDate()
    {
        return fromDate;
    }


    public DateOnly getAvailableToDate()
    {
        return toDate;
    }


    public String getCode()
    {
        return code;
    }


    public IAirport getDepartureAirport()
    {
        return departureAirport;
    }


    public IAirport getDestinationAirport()
    {
        return destinationAirport;
    }


    public String getTableName()
    {
        return TABLE_NAME;
    }


    public void setAvailableFromDate( DateOnly date )
    {
        // setModified must run before the assignment; swapping the two lines would pass the new
        // value as both the old and the new value.
        setModified( fromDate, date );
        this.fromDate = date;
    }


    public void setAvailableToDate( DateOnly date )
    {
        setModified( toDate, date );
        this.toDate = date;
    }


    public void setCode( String code )
    {
        setModified( this.code, code );
        this.code = code;
    }


    public void setDepartureAirport( IAirport airport )
    {
        setModified( departureAirport, airport );
        this.departureAirport = airport;
    }


    public void setDestinationAirport( IAirport airport )
    {
        setModified( destinationAirport, airport );
        this.destinationAirport = airport;
    }
    
    
    public IValidationCode getStatus()
    {
        return status;
    }


    public void setStatus(IValidationCode status)
    {
        this.status = status;
    }


    @Override
    public HashMap getChangeXMLColumns()
    {
        // A new map is built on every call, so a caller can change the returned map without
        // affecting later calls.
        HashMap map = new HashMap();

        map.put("primaryKey", "FLGT_ID");
        map.put("code", "FLGT_CODE");
        map.put("dateCreated", "FLGT_CREATED_DATE");
        map.put("availableFromDate", "FLGT_AVAILABLE_FROM");
        map.put("availableToDate", "FLGT_AVAILABLE_TO");
        map.put("dateCreated", "FLGT_CREATED_DATE");

        return map;
    }
}
