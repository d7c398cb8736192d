/*
 * Declares the self-scan header DAO contract: IDbDAO plus one operation that deletes every record.
 */
package com.cytelin.v21.star.persistence.selfscan;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface ISelfScanHeaderDAO extends IDbDAO{
    /**
     * Runs in the caller's transaction context.
     */
    int deleteAll(ITransactionContext ptc) throws PersistenceException;
}
