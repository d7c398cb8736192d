/*
 * Contract for device-error data access: the generic IDbDAO operations plus one paged search of
 * error records by device name.
 */
package com.cytelin.v21.star.persistence.deviceerror;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IDeviceErrorDAO extends IDbDAO
{

    /**
     * deviceNameSearchType picks the match kind, and start counts from 1.
     */
    RecordBlock searchScaleErrorsByName(ITransactionContext transactionContext,String deviceName,int deviceNameSearchType, int start, int blockSize)
    throws PersistenceException;

}
