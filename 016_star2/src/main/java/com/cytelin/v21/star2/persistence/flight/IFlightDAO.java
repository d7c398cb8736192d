/*
 * Declares flight persistence: delete and load by primary key, save, and three searches by code,
 * destination or departure that return flight collections.
 */
package com.cytelin.v21.star2.persistence.flight;

import com.cytelin.v21.star2.domain.flight.IFlight;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;

public interface IFlightDAO
{

    public void delete( PrimaryKey primaryKey );

    public Collection<IFlight> findByCodeAndDestination( String code, String destCode );

    public Collection<IFlight> findByCodeOrDestination( String code, int searchType );

    public IFlight getFlight( PrimaryKey primaryKey );

    public void save( IFlightPI flight );

    public Collection<IFlight> findByDepartureOrDestination( String code );
}
