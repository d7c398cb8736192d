/*
 * Runs statements under the Flight. namespace through the inherited SQL map helpers. Each method
 * either builds a parameter map or passes a single value. The search methods return null without
 * querying when their input is missing, so callers must check for null as well as for empty
 * results. save chooses between insert and update from the entity's key and modified state.
 */
package com.cytelin.v21.star2.persistence.flight;

import com.cytelin.v21.star2.domain.flight.IFlight;
import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class FlightDbDAO extends BaseFactoryAwareSqlMapClientDao  implements IFlightDAO
{

    private static final String NAMESPACE  = "Flight.";     //$NON-NLS-1$
    private static final String DELETE     = NAMESPACE + "delete";           //$NON-NLS-1$
    private static final String GET        = NAMESPACE + "get";
    private static final String INSERT     = NAMESPACE + "insert";
    private static final String SEARCH_BY_CODE_OR_DEST  = NAMESPACE + "searchByCodeOrDest";
    private static final String SEARCH_BY_CODE_AND_DEST  = NAMESPACE + "searchByCodeAndDest";
    private static final String SEARCH_BY_DEPART_OR_DEST = NAMESPACE + "searchByDepartOrDest";
    private static final String UPDATE     = NAMESPACE + "update";


    public void delete( PrimaryKey primaryKey )
    {
        Map<String, Object> substitutions = new HashMap<String, Object>();
        substitutions.put( "primaryKey", primaryKey);
        super.delete( DELETE, substitutions );
    }
    

    public Collection<IFlight> findByCodeAndDestination(String code, String destCode)
    {
        // Both code and destination must be non-blank after trimming; a blank value such as "  "
        // returns null and no query runs.
        if( code != null && code.trim().length() != 0 && destCode != null && destCode.trim().length() != 0 )
        {
            HashMap subs = new HashMap();
            subs.put( "flight", code );
            subs.put( "destination", destCode );

            return queryForList( SEARCH_BY_CODE_AND_DEST, subs );
        }

        return null;
    }


    public Collection<IFlight> findByCodeOrDestination( String code, int searchType )
    {
        if( code != null && code.trim().length() != 0 )
        {
            HashMap subs = new HashMap();
            // The raw code is not bound directly; processSearchString combines it with searchType
            // to form the search parameter.
            subs.put( "search", processSearchString( searchType, code ) );

            return queryForList( SEARCH_BY_CODE_OR_DEST, subs );
        }

        return null;
    }


    public IFlight getFlight( PrimaryKey primaryKey )
    {
        return (IFlight) queryForObject( GET, primaryKey );
    }


    public void save( IFlightPI flight )
    {
        // A null primary key leads to an insert. A keyed record is updated only when isModified is
        // true; otherwise save does nothing.
        if( flight.getPrimaryKey() == null )
        {
            insert( INSERT, flight );
        }
        else if( flight.isModified() )
        {
            update( UPDATE, flight );
        }
    }


    public Collection<IFlight> findByDepartureOrDestination( String code )
    {
        // Only null is rejected here; an empty or blank code still runs the query, unlike the
        // other two search methods.
        if( code == null )
        {
            return null;
        }
        return queryForList( SEARCH_BY_DEPART_OR_DEST, code );
    }
}
