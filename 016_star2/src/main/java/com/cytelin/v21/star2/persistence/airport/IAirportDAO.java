/*
 * Persistence operations for airports: save, search by code with a search mode, delete by key and
 * fetch by key; AirportDbDAO implements them.
 */
package com.cytelin.v21.star2.persistence.airport;

import com.cytelin.v21.star2.domain.airport.IAirport;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;

/**
 * DAO for Airports
 */
public interface IAirportDAO
{
	void 		save(IAirportPI airport );
	Collection 	findByCode( String code, int searchType );
	void 		delete( PrimaryKey primaryKey );

	IAirport	getAirport( PrimaryKey key );
}
