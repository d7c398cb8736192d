package com.cytelin.v21.star2.persistence.geog;

import com.cytelin.v21.star2.domain.geog.IGeographicRegion;
import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;

public interface IGeographicRegionDAO {

    IGeographicRegion getByCode( String code );

    IGeographicRegion getById( PrimaryKey primaryKey );

    Collection<IGeographicRegionPI> searchByNameCode( int matchType, String searchKey )
            throws PersistenceException;

    IGeographicRegion getParent( int type, PrimaryKey regionKey );

    Collection<IGeographicRegionPI> getRegionsOfType( int type );
    
    /**
     * Returns a collection of GRs with {@code name} that match the given parameters.
     * 
     * @param matchType Matching style.
     * @param type GR type to filter on.
     * @param name GR name to search for.
     * @return GRs matching the given parameters.
     */
    Collection<IGeographicRegionPI> getByNameIgnoreCase( int matchType, int type, String name );

}
