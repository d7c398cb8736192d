/*
 * Declares the operations a geographical region business object offers. These are code and name
 * searches returning RecordBlocks, a single-DTO lookup by code, and a combined code-and-name
 * search limited to one region type. It also declares two lookups keyed by a region id and a
 * region type id.
 */
package com.cytelin.v21.star.domain.geog;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;

import java.rmi.RemoteException;

public interface IGeogRegion extends IDataBusinessObject
{
        RecordBlock searchByCode( String code, int searchType, int start, int blockSize )
                throws BOException, RemoteException;
        GeogRegionDTO findByCode(String code) throws BOException, RemoteException;
        RecordBlock searchByName( String name, int searchType, int start, int blockSize )
                throws BOException, RemoteException;

   RecordBlock searchByCodeAndNameWithinGeogRegionType(PrimaryKey geogRegionTypeId, String searchText, int searchType, int start, int rows) throws BOException, RemoteException;
   /**
    * Takes SimplePrimaryKey rather than PrimaryKey for both ids, so callers must pass that
    * concrete key type.
    */
   RecordBlock findByGeogProduct(SimplePrimaryKey geographicalRegionId, SimplePrimaryKey geographicalRegionTypeId, int start, int rows) throws BOException, RemoteException;
   RecordBlock findGeogProdGroupLink(SimplePrimaryKey geographicalRegionId, SimplePrimaryKey geographicalRegionTypeId, int start, int rows) throws BOException, RemoteException;
}
