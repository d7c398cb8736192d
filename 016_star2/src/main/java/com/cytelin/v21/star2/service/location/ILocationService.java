package com.cytelin.v21.star2.service.location;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;

/**
 * Location service interface.
 */
public interface ILocationService
{
	public ILocation getLocation( PrimaryKey primaryKey );

	/**
	 * Gets a Collection of all device locations
	 * @return Collection of all device locations
	 */
	public Collection getAllLocations();
	
	public Collection searchLocations( String key, int searchMode ); 

	public ILocation getDeviceLocationByReference( String reference, IOrganisationalUnit organisationalUnit );

	/**
	 * @param locationVO
	 */
	public void saveLocation( ILocation locationVO );

	public ILocation createLocation( IOrganisationalUnit organisation );

}
