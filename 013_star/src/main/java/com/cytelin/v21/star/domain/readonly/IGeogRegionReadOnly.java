/*
 * Declares one paged region search by code, where searchType is an integer code passed through to
 * the data access layer with start and blockSize.
 */
package com.cytelin.v21.star.domain.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * <p>Interface defining read-only operations on <code>GeogRegion</code>
 * records.</p>
 * 
 *
 */
public interface IGeogRegionReadOnly extends IDataBusinessObject {

    RecordBlock searchByCode(java.lang.String code, int searchType, int start, int blockSize) throws BOException, RemoteException;
    
}
