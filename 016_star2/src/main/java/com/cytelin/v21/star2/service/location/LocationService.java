/*
 * Handles device locations. Fetching by key goes straight to an injected location manager, while
 * listing, searching and finding by reference are filtered on the fixed type constant 33001.
 * createLocation builds an unsaved location that is owned by a company and carries that same type.
 * Unlike the manager, the validation code service is not injected; it is fetched from the object
 * factory each time a location is created.
 */
package com.cytelin.v21.star2.service.location;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.location.ILocationManager;
import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import java.util.Collection;

/**
 * Location Service
 */
public class LocationService implements ILocationService
{
	private ILocationManager locationManager;

	/**
	 * @param locationManager
	 *            The locationManager to set.
	 */
	public void setLocationManager( ILocationManager locationManager )
	{
		this.locationManager = locationManager;
	}

	/**
	 * Get the location object
	 */
	public ILocation getLocation( PrimaryKey primaryKey )
	{
		return locationManager.get( primaryKey );
	}
	
	// 33001: device location type
	public Collection getAllLocations()
	{
		return locationManager.getByType( 33001 );
	}

	public Collection searchLocations( String key, int searchMode )
	{
		// Uses the same 33001 filter as getAllLocations; key and searchMode pass through
		// unchanged.
		return locationManager.searchByType( 33001,  key, searchMode );
	}
	
	public ILocation getDeviceLocationByReference( String reference, IOrganisationalUnit organisationalUnit )
	{
		return locationManager.getByReferenceAndType( reference, 33001, organisationalUnit );
	}

	/**
	 * @see com.cytelin.v21.star2.service.location.ILocationService#saveLocation(com.cytelin.v21.star2.domain.location.ILocation)
	 */
	public void saveLocation( ILocation location )
	{
		locationManager.saveLocation( location );
	}

	/*
	 * (non-Javadoc)
	 * @see com.cytelin.v21.star2.service.location.ILocationService#createLocation(com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit)
	 */
	public ILocation createLocation( IOrganisationalUnit organisation )
	{
		ILocation newLocation = ( ILocation )ObjectFactory.getInstance().getInstance( ILocation.class );

		// A new location's owner is always a company. A company is used directly, and any other
		// unit is replaced by its company. A null organisation takes the else branch and fails
		// there with a NullPointerException.
		if ( organisation instanceof ICompany )
		{
			newLocation.setOrganisation( organisation );
		}
		else
		{
			newLocation.setOrganisation( organisation.getCompany() );
		}

		IValidationCodeService valCodeService= ( IValidationCodeService )ObjectFactory.getInstance().getInstance(
			IValidationCodeService.class );
		// The type is looked up with the unit originally passed in, not with the company that was
		// stored as the owner.
		newLocation.setType( valCodeService.getByValcConst( 33001, organisation, true ) );
		return newLocation;
	}
}
