/*
 * Declares time band data access: besides the IDbDAO operations, it adds a paged fetch of the time
 * bands for one orgUnitId.
 */
package com.cytelin.v21.star.persistence.timeband;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface ITimeBandDAO extends IDbDAO {

    /**
     * page and size select one block of results, returned as a RecordBlock, within the given
     * transaction.
     */
    RecordBlock fetchByOrgUnit(ITransactionContext transactionContext, PrimaryKey orgUnitId, int page, int size) throws PersistenceException;

}
