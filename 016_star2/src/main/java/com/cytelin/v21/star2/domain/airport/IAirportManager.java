/*
 * Contract for saving airports, searching them by code with a search type, and deleting or
 * fetching them by primary key.
 */
package com.cytelin.v21.star2.domain.airport;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;

public interface IAirportManager
{

  abstract void save(IAirport airport);

  abstract Collection<IAirport> findByCode(String airportSearchFilter, int airportSearchType);

  abstract void delete(PrimaryKey airportPK);

  abstract IAirport getAirport(PrimaryKey airportPK);
}
