/*
 * Builds new flight objects with an initial status, and passes flight lookups, saves and deletes
 * on to an injected flight manager. Both collaborators arrive through setters, so they must be set
 * before any business method runs; otherwise the call fails with a NullPointerException. Only
 * createFlight uses the validation code service. Every other business method makes a single call
 * to the manager and returns its result.
 */
package com.cytelin.v21.star2.service.flight;

import com.cytelin.v21.star2.domain.flight.IFlight;
import com.cytelin.v21.star2.domain.flight.IFlightManager;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.service.base.BaseService;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import java.util.Collection;

/**
 * Flight Service
 */
public class FlightService extends BaseService implements IFlightService
{
	private IFlightManager flightManager;

	private IValidationCodeService validationCodeService;

	/*
	 * (non-Javadoc)
	 * @see com.cytelin.v21.star2.service.flight.IFlightService#createFlight(com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit)
	 */
	public IFlight createFlight( IOrganisationalUnit defaultOrganisationalUnit )
	{
		// The instance comes from the shared object factory rather than a constructor. The flight
		// is not persisted here, so storing it takes a later call to save.
		IFlight flight = ( IFlight )ObjectFactory.getInstance().getInstance( IFlight.class );
		// 77000: active flight status
		IValidationCode validationCode = validationCodeService.getByValcConst( 77000,
			defaultOrganisationalUnit, true );
		// The organisational unit passed in only selects which validation code is looked up. This
		// method does not store it on the flight.
		flight.setStatus( validationCode );
		return flight;
	}

	/*
	 * (non-Javadoc)
	 * @see com.cytelin.v21.star2.service.flight.IFlightService#delete(com.cytelin.v21.star2.inf.persistence.PrimaryKey)
	 */
	public void delete( PrimaryKey id )
	{
		flightManager.delete( id );
	}

	/*
	 * (non-Javadoc)
	 * @see com.cytelin.v21.star2.service.flight.IFlightService#findByCodeAndDestination(java.lang.String, java.lang.String)
	 */
	public Collection<IFlight> findByCodeAndDestination( String flightCode, String destinationAirportCode )
	{
		return flightManager.findByCodeAndDestination( flightCode, destinationAirportCode );
	}

	/*
	 * (non-Javadoc)
	 * @see com.cytelin.v21.star2.service.flight.IFlightService#findByCodeOrDestination(java.lang.String, int)
	 */
	public Collection<IFlight> findByCodeOrDestination( String searchKey, int searchType )
	{
		// The int search type is passed through unchanged, and the manager decides what it means.
		return flightManager.findByCodeOrDestination( searchKey, searchType );
	}

	/**
	 * @see com.cytelin.v21.star2.service.flight.IFlightService#getFlight(java.lang.String)
	 */
	public IFlight getFlight( String id )
	{
		// The raw string id is wrapped in a SimplePrimaryKey here, whereas delete expects the
		// caller to supply a PrimaryKey already built.
		return flightManager.getFlight( new SimplePrimaryKey( id ) );
	}

	/**
	 * @return Returns the flightManager.
	 */
	public IFlightManager getFlightManager()
	{
		return flightManager;
	}

	/**
	 * @return Returns the validationCodeService.
	 */
	public IValidationCodeService getValidationCodeService()
	{
		return validationCodeService;
	}

	/*
	 * (non-Javadoc)
	 * @see com.cytelin.v21.star2.service.flight.IFlightService#save(com.cytelin.v21.star2.domain.flight.IFlight)
	 */
	public void save( IFlight flight )
	{
		// Persisting is left wholly to the manager, including for a flight that has just come from
		// createFlight.
		flightManager.save( flight );
	}

	/**
	 * @param flightManager
	 *            The flightManager to set.
	 */
	public void setFlightManager( IFlightManager flightManager )
	{
		this.flightManager = flightManager;
	}

	/**
	 * @param validationCodeService
	 *            The validationCodeService to set.
	 */
	public void setValidationCodeService( IValidationCodeService validationCodeService )
	{
		this.validationCodeService = validationCodeService;
	}

	/*
	 * (non-Javadoc)
	 * @see com.cytelin.v21.star2.service.flight.IFlightService#findByDepartureOrDestination(java.lang.String)
	 */
	public Collection<IFlight> findByDepartureOrDestination( String searchKey )
	{
		return flightManager.findByDepartureOrDestination( searchKey );
	}
}
