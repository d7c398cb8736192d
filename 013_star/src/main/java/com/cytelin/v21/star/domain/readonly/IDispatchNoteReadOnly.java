/*
 * Declares one paged dispatch note search keyed on a status PrimaryKey, returning the block of
 * records selected by start and blockSize; failures reach callers as BOException or
 * RemoteException.
 */
package com.cytelin.v21.star.domain.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * <p>Interface defining read-only operations on <code>DispatchNote</code> record,</p>
 * 
 *
 */
public interface IDispatchNoteReadOnly extends IDataBusinessObject {

	RecordBlock searchByStatus(PrimaryKey dispatchNoteStatus, int start, int blockSize) throws BOException, RemoteException;
    
}
