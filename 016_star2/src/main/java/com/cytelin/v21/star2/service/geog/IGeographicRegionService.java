package com.cytelin.v21.star2.service.geog;

import com.cytelin.v21.star2.domain.geog.IGeographicRegion;
import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;

/**
 * EntityService interface for working with IGeographicRegion objects.
 */
public interface IGeographicRegionService
{
	/**
	 * Get an object by its code.
	 * @param code
	 *            The identifying code for the object to get
	 * @return The object or NULL if there is no object with the specified code
	 */
	public IGeographicRegion getByCode( String code );

	/**
	 * Get a object.
	 * @param id
	 *            Unique identifier of the object.
	 * @return the specified object.
	 */
	public IGeographicRegion getById( PrimaryKey id );

	/**
	 * @see com.cytelin.v21.star2.domain.geog.IGeographicRegionManager#searchByNameCode(int, java.lang.String)
	 */
	public Collection<IGeographicRegion> searchByNameCode( int searchType, String searchText )
		throws PersistenceException;

	public IGeographicRegion getParent( int levelOfGeographicRegion, PrimaryKey id );

	public Collection<IGeographicRegion> getRegionsOfType( int geographicRegionType );
	
	public Collection<IGeographicRegion> getByNameIgnoreCase( int geographicRegionType, int searchType,
		String geographicRegionName );

}
