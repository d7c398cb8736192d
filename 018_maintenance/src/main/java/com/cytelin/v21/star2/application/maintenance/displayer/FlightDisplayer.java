/*
 * Puts a flight behind text properties for a maintenance form. Each date setter parses the screen
 * text into the flight and also keeps that text in a cache. After that, the date getter returns
 * the text as it was typed instead of re-formatting the flight's date. The destination and
 * departure setters only pass the code to their caches; the flight's airports are not changed
 * here. Their getters hand the current airport code, or null, to the cache to display.
 */
package com.cytelin.v21.star2.application.maintenance.displayer;

import com.cytelin.v21.star2.domain.flight.IFlight;

import java.io.Serializable;

public class FlightDisplayer implements Serializable
{
    private final IFlight flight;
    /**
     * Each field holds the last value entered for one property and lasts as long as this
     * displayer.
     */
    private final DatePropertyCache fromDateCache = new DatePropertyCache();
    private final DatePropertyCache toDateCache = new DatePropertyCache();
    private final StringPropertyCache destinationCode = new StringPropertyCache();
    private final StringPropertyCache departureCode = new StringPropertyCache();
    private boolean newFlight;

    public FlightDisplayer( IFlight flight, boolean newFlight )
    {
        this.flight = flight;
        this.newFlight = newFlight;
    }

    public IFlight getFlight()
    {
        return flight;
    }

    public String getFromDate()
    {
        return fromDateCache.getValueForScreen( flight.getAvailableFromDate() );
    }

    public void setFromDate( String from )
    {
        this.flight.setAvailableFromDate( fromDateCache.storeValueAndGetForBean( from ) );
    }

    public String getToDate()
    {
        return toDateCache.getValueForScreen( flight.getAvailableToDate() );
    }

    public void setToDate( String to )
    {
        flight.setAvailableToDate( toDateCache.storeValueAndGetForBean( to ) );
    }

    public String getDestination()
    {
        final String bean;
        if( flight.getDestinationAirport() != null )
        {
            bean = flight.getDestinationAirport().getCode();
        }
        else bean = null;
        return destinationCode.getValueForScreen(bean);
    }

    public void setDestination( String to )
    {
        destinationCode.storeValue(to);
    }

    public String getDeparture()
    {
        final String bean;
        if( flight.getDepartureAirport() != null )
        {
            bean = flight.getDepartureAirport().getCode();
        }
        else bean = null;
        return departureCode.getValueForScreen(bean);
    }

    public void setDeparture( String to )
    {
        departureCode.storeValue(to);
    }

    public boolean isNewFlight()
    {
        return newFlight;
    }
}
