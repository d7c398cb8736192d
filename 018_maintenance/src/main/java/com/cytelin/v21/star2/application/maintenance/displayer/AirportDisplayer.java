/*
 * Wraps one airport for a maintenance screen together with the price code and country lists
 * offered beside it. Country and price code are kept as editable strings on the displayer. Each
 * getter fills its string from the airport the first time it is read and returns the stored string
 * after that. The setters never write back to the airport.
 */
package com.cytelin.v21.star2.application.maintenance.displayer;

import com.cytelin.v21.star2.domain.airport.IAirport;
import com.cytelin.v21.star2.domain.geog.IGeographicRegion;
import com.cytelin.v21.star2.domain.price.IPriceCode;

import java.io.Serializable;
import java.util.Collection;

public class AirportDisplayer implements Serializable
{
    private final Collection<IGeographicRegion> countries;
    private final Collection<IPriceCode> priceCodes;
    private final IAirport airport;
    private String country;
    private boolean newAirport;
    private String priceCode;

    /**
     * newFlight is stored as the new-airport flag. Only the airport is checked for null; either
     * list may be null.
     */
    public AirportDisplayer( IAirport airport, boolean newFlight, Collection<IPriceCode> priceCodes,
                             Collection<IGeographicRegion> countries )
    {
        if( airport == null )
        {
            throw new NullPointerException( "Cant display a null airport" );
        }
        this.airport = airport;
        this.newAirport = newFlight;
        this.priceCodes = priceCodes;
        this.countries = countries;
    }

    public IAirport getAirport()
    {
        return airport;
    }

    public Collection<IGeographicRegion> getCountries()
    {
        return countries;
    }

    public String getCountry()
    {
        // If a setter stores null, the next read fills the value from the airport again; any
        // non-null value, even an empty string, is kept as it is.
        if( country == null && airport.hasCountry() )
        {
            country = airport.getCountry().getCode() ;
        }
        return country;
    }

    public String getPriceCode()
    {
        if( priceCode == null && airport.hasPriceCode() )
        {
            priceCode = airport.getPriceCode().getCode();
        }
        return priceCode;
    }

    public Collection<IPriceCode> getPriceZones()
    {
        return priceCodes;
    }

    public boolean isNewAirport()
    {
        return newAirport;
    }

    public void setCountry( String country )
    {
        this.country = country;
    }

    public void setPriceCode( String priceCode )
    {
        this.priceCode = priceCode;
    }
}
