/*
 * Exposes geographic region lookups by code, id, type, parent and name as thin pass-throughs to
 * one injected region manager. The manager is set through the setter. Each method forwards its
 * arguments unchanged and returns the manager's result, so the manager decides what happens on
 * null or unknown input. Only searchByNameCode declares the checked PersistenceException.
 */
package com.cytelin.v21.star2.service.geog;

import com.cytelin.v21.star2.domain.geog.IGeographicRegion;
import com.cytelin.v21.star2.domain.geog.IGeographicRegionManager;
import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;

/**
 * Service to deal with IGeographicRegion objects.
 */
public class GeographicRegionService implements IGeographicRegionService
{
	/**
	 * The field is package-private and has no getter. It stays null until the setter runs, and
	 * every lookup method dereferences it.
	 */
	IGeographicRegionManager geographicRegionManager;

	/**
	 * @param geographicRegionManager
	 *            The geographicRegionManager to set.
	 */
	public void setGeographicRegionManager( IGeographicRegionManager geographicRegionManager )
	{
		this.geographicRegionManager = geographicRegionManager;
	}

	/**
	 * @see com.cytelin.v21.star2.service.geog.IGeographicRegionService#getByCode(java.lang.String)
	 */
	public IGeographicRegion getByCode( String code )
	{
		return geographicRegionManager.getByCode( code );
	}

	/**
	 * @see com.cytelin.v21.star2.domain.geog.IGeographicRegionManager#getById(com.cytelin.v21.star2.inf.persistence.PrimaryKey)
	 */
	public IGeographicRegion getById( PrimaryKey id )
	{
		return geographicRegionManager.getById( id );
	}

	/**
	 * @see com.cytelin.v21.star2.service.geog.IGeographicRegionService#searchByNameCode(int, java.lang.String)
	 */
	public Collection<IGeographicRegion> searchByNameCode( int searchType, String searchText )
		throws PersistenceException
	{
		return geographicRegionManager.searchByNameCode( searchType, searchText );
	}

	/**
	 * @see com.cytelin.v21.star2.domain.geog.IGeographicRegionManager#getParent(int, com.cytelin.v21.star2.inf.persistence.PrimaryKey)
	 */
	public IGeographicRegion getParent( int grtCountry, PrimaryKey geogRegionID )
	{
		// Both the int level and the region key go to the manager as given; this class adds no
		// checks of its own.
		return geographicRegionManager.getParent( grtCountry, geogRegionID );
	}

	/**
	 * @see com.cytelin.v21.star2.domain.geog.IGeographicRegionManager#getRegionsOfType(int)
	 */
	public Collection<IGeographicRegion> getRegionsOfType( int geographicRegionType )
	{
		return geographicRegionManager.getRegionsOfType( geographicRegionType );
	}

	/**
	 * @see com.cytelin.v21.star2.service.geog.IGeographicRegionService#getByNameIgnoreCase(int, int, java.lang.String)
	 */
	public Collection<IGeographicRegion> getByNameIgnoreCase( int geographicRegionType, int searchType,
		String geographicRegionName )
	{
		// The manager does the matching on the name. The region type and search type ints pass
		// through untouched.
		return geographicRegionManager.getByNameIgnoreCase( geographicRegionType, searchType, geographicRegionName );
	}
}
