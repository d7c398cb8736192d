package com.cytelin.v21.star.maintenance.service.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * @class IDispatchNoteReadOnlyService
 */
public interface IDispatchNoteReadOnlyService {

	/**
	 * Fetches Dispatch Note based on the status
	 * 
	 * @param dispatchNoteStatus
	 *            - the dispatch Note Status
	 * @param start
	 *            - the start record
	 * @param blockSize
	 *            - the blocksize of records to fetch
	 * @return RecordBlock
	 * @throws BOException
	 *             on any failure condition
	 * @throws RemoteException
	 *             on any RMI failure
	 */
	RecordBlock searchByStatus(PrimaryKey dispatchNoteStatus, int start, int blockSize)
			throws BOException, RemoteException;

}
