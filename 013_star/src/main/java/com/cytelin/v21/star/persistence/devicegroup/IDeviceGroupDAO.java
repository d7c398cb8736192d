/*
 * Declares device-group searches that each take the caller's transaction context and return one
 * RecordBlock page chosen by start and blockSize. Each text criterion has its own int match type,
 * whose meaning is left to the implementation.
 */
package com.cytelin.v21.star.persistence.devicegroup;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IDeviceGroupDAO extends IDbDAO {
    public RecordBlock searchByCode(ITransactionContext transactionContext, String deviceGroupCode, int matchType,
            int start, int blockSize) throws PersistenceException;

    public RecordBlock searchByCodeAndDescription(ITransactionContext transactionContext, String deviceGroupCode,
            int codeMatchType, String deviceGroupDescription, int descriptionMatchType, int start, int blockSize)
            throws PersistenceException;
}
