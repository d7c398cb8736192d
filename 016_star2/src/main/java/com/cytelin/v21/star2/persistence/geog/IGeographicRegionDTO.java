/*
 * Declares the region fields: a code, a name, an int type, the parent's key linking the region
 * into a hierarchy, and the region's own primary key.
 */
package com.cytelin.v21.star2.persistence.geog;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

public interface IGeographicRegionDTO extends IPersistenceEntity {

    String getCode();
    String getName();
    void setName( String name );
    void setCode( String code );

    int getType();
    void setType( int type );
    
    PrimaryKey getParentKey();
    void setParentKey( PrimaryKey parentKey );
    
    PrimaryKey getPrimaryKey();
}
