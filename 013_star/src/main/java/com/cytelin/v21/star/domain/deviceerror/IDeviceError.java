package com.cytelin.v21.star.domain.deviceerror;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * Declares RemoteException, so callers must handle remote-call failures as well as BOException.
 * start is zero-indexed and blockSize caps the records per block.
 */
public interface IDeviceError extends IDataBusinessObject
{

    /**
     * Retrieves scale errors matching the search criteria within the start
     * gate and block size.
     * 
     * @param searchCriteria 
     *      the criteria to search against
     * @param searchType
     *      the type of search to perform
     * @param start
     *            the earliest record to retrieve (zero indexed)
     * @param blockSize
     *            the maximum number of records to retrieve in this block
     * @return a recordBlock containing the matching scale errors.
     *         
     * @throws RemoteException
     *             if any errors occur during the remote call.
     * @throws BOException
     *             if the search fails.
     */
    public abstract RecordBlock searchScaleErrorsByName(String searchCriteria, int searchType,
        int start, int blockSize)
        throws BOException, RemoteException;

}
