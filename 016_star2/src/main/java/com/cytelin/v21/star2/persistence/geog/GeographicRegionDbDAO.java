/*
 * Looks up geographic regions by code, id, name or type through statements under the
 * GeographicRegion. namespace. Parameters are passed as maps, or as a bare value for the type
 * search. getParent builds on getById to walk up the region hierarchy, one query per level, until
 * it finds a region of the wanted type.
 */
package com.cytelin.v21.star2.persistence.geog;

import com.cytelin.v21.star2.domain.geog.IGeographicRegion;
import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;
import java.util.HashMap;

public class GeographicRegionDbDAO extends BaseFactoryAwareSqlMapClientDao implements IGeographicRegionDAO
{
    public static final String NAMESPACE = "GeographicRegion.";
    public static final String GET_BY_CODE = NAMESPACE + "getByCode";
    public static final String GET_BY_ID = NAMESPACE + "getById";
    public static final String SEARCH_BY_NAME_CODE = NAMESPACE + "searchByNameCode";

    /**
     * Searches for GRs with type.
     */
    public static final String SEARCH_BY_TYPE = NAMESPACE + "searchByType";

    /**
     * Searches for GRs with name, and filters by type.
     */
    private static final String SEARCH_BY_NAME_IGNORE_CASE = NAMESPACE + "searchByNameIgnoreCase";

    public IGeographicRegion getByCode( String code )
    {
        HashMap params = new HashMap();
        params.put( "code", code);

        return (IGeographicRegion) queryForObject( GET_BY_CODE, params );
    }

    public IGeographicRegion getById( PrimaryKey primaryKey )
    {
        HashMap params = new HashMap();
        params.put( "primaryKey", primaryKey );

        return (IGeographicRegion) queryForObject( GET_BY_ID, params );
    }

    public Collection<IGeographicRegionPI> searchByNameCode( int matchType, String searchKey )
            throws PersistenceException
    {
        HashMap params = new HashMap();
        // processSearchString turns matchType and the key into the value bound to "key";
        // getByNameIgnoreCase shapes the name the same way.
        params.put( "key", processSearchString(matchType, searchKey) );

        return queryForList( SEARCH_BY_NAME_CODE, params );
    }

    public IGeographicRegion getParent( int type, PrimaryKey regionKey )
    {
        // Each step loads one region. A null result ends the walk, which happens when the key
        // matches no region.
        IGeographicRegion region = getById( regionKey );
        
        if( region == null )
        {
            return null;
        }
        
        if( type == region.getType() )
        { 
            return region;
        }

        // For example, asking for type 2 from a type 3 region reloads using that region's parent
        // key. If the parent's type is 2 it is returned; otherwise the walk climbs another level.
        return getParent( type, region.getParentKey() );
    }

    public Collection<IGeographicRegionPI> getRegionsOfType( int type )
    {
        // The int type is passed directly, autoboxed, rather than wrapped in a map.
        return queryForList( SEARCH_BY_TYPE, type );
    }

    public Collection<IGeographicRegionPI> getByNameIgnoreCase( int matchType, int type, String name )
    {
        HashMap params = new HashMap();
        params.put( "key", processSearchString( matchType, name ) );
        params.put( "grt", new Integer(type) );
        
        return queryForList( SEARCH_BY_NAME_IGNORE_CASE, params );
    }
}
