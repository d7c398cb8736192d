/*
 * Read-only dispatch note service whose single search passes a status primary key, start record
 * and block size to an IDispatchNoteReadOnly from DispatchNoteReadOnlyHome.create, returning the
 * resulting RecordBlock unchanged.
 */
package com.cytelin.v21.star.maintenance.service.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.readonly.DispatchNoteReadOnlyHome;
import com.cytelin.v21.star.domain.readonly.IDispatchNoteReadOnly;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * @class DispatchNoteReadOnlyService
 */
public class DispatchNoteReadOnlyService extends BusinessObject implements IDispatchNoteReadOnlyService {

	/**
	 * Constructor
	 * 
	 * @throws BOException
	 * @throws RemoteException
	 */
	protected DispatchNoteReadOnlyService() throws BOException, RemoteException {
		super();
	}

	/**
	 * @see com.cytelin.v21.star.maintenance.service.readonly.IDispatchNoteReadOnlyService#searchByStatus(com.cytelin.v21.star.framework.persistence.PrimaryKey,
	 *      int, int)
	 */
	public RecordBlock searchByStatus(PrimaryKey dispatchNoteStatus, int start, int blockSize) throws BOException,
			RemoteException {
		IDispatchNoteReadOnly disp = DispatchNoteReadOnlyHome.create();
		RecordBlock recordBlock = null;
		// No logging or exception handling surrounds this call, so any BOException or
		// RemoteException from the domain object propagates directly to the caller.
		recordBlock = disp.searchByStatus(dispatchNoteStatus, start, blockSize);
		return recordBlock;
	}

}
