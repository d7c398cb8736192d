/*
 * Declares the region type lookups that GeogRegionType implements. The searches by name or
 * description take a searchType, start and blockSize and return a RecordBlock, while the single
 * lookups by name or integer constant return a GeogRegionTypeDTO.
 */
package com.cytelin.v21.star.domain.geog;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.geog.GeogRegionTypeDTO;

import java.rmi.RemoteException;

public interface IGeogRegionType extends IDataBusinessObject
{
        RecordBlock searchByName( String name, int searchType, int start, int blockSize )
            throws BOException, RemoteException;
        GeogRegionTypeDTO findByName(String name) throws BOException, RemoteException;
        GeogRegionTypeDTO findByConstant(int constant) throws BOException, RemoteException;
        RecordBlock searchByDescription( String description, int searchType, int start, int blockSize )
            throws BOException, RemoteException;

}
