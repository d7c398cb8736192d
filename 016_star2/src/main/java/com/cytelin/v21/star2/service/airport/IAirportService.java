package com.cytelin.v21.star2.service.airport;

import com.cytelin.v21.star2.domain.airport.IAirport;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;

/**
 * This Interface defines the methods required for management of airports.
 * 
 *
 */
public interface IAirportService {

	/**
	 * creates and returns an IAirport
	 * @return IAirport
	 */
	public abstract IAirport createAirport();

	/**
	 * 
	 * @param airport
	 */
	public abstract void save(IAirport airport);

	/**
	 * 
	 * @param code
	 * @param searchCode
	 * @return Collection of IAirports
	 */
	public abstract Collection<IAirport> findByCode(String code,
			int searchCode);

	/**
	 * 
	 * @param key
	 * @return IAirport
	 */
	public abstract IAirport getAirport(PrimaryKey key);

	/**
	 * Deletes an airport. Airports to which flights are attached cannot be deleted
	 * @param airport
	 * @throws AirportService.AirportUsedInFlightException if airport cannot be deleted
	 */
	public abstract void delete(IAirport airport) throws AirportService.AirportUsedInFlightException;

	/**
	 * 
	 * @param code
	 */
	public abstract void deleteWithFlightCodes(String code);

}
