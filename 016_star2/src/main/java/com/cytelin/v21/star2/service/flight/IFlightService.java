package com.cytelin.v21.star2.service.flight;

import com.cytelin.v21.star2.domain.flight.IFlight;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;

/**
 * Flight service interface.
 */
public interface IFlightService
{
	/**
	 * Delete a flight.
	 * @param id
	 *            Identifier of the flight.
	 */
	public void delete( PrimaryKey id );

	/**
	 * Create a new flight.
	 * @param organisationalUnit
	 *            organisational unit
	 * @return the new flight.
	 */
	public IFlight createFlight( IOrganisationalUnit organisationalUnit );

	/**
	 * Find by code and destination airport
	 * @param code
	 *            Code for the search
	 * @param destination
	 *            Destination for the search
	 * @return
	 *         List of IFlight objects found
	 */
	public Collection<IFlight> findByCodeAndDestination( String code, String destination );

	/**
	 * Find flights by code or destination airport
	 * @param code
	 *            Code or destination for the search
	 * @param searchType
	 *            Type of search
	 * @return
	 *         List of IFlight objects found
	 */
	public Collection<IFlight> findByCodeOrDestination( String code, int searchType );

	/**
	 * Get a flight.
	 * @param id
	 *            Identifier of the flight.
	 * @return the specified flight.
	 */
	public IFlight getFlight( String id );

	/**
	 * Save a flight
	 * @param flightVO
	 *            The flight
	 */
	public void save( IFlight flightVO );

	Collection<IFlight> findByDepartureOrDestination( String search );
}
