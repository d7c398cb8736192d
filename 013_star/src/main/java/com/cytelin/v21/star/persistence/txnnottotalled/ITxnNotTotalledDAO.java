/*
 * Declares two reads on queued transactions not yet totalled: a per-till listing returned as a
 * record block, and one count for a given company and store.
 */
package com.cytelin.v21.star.persistence.txnnottotalled;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface.
 * <p/>
 * Title: ITxnNotTotalledDAO
 * </p>
 * <p/>
 * Description: DAO interface.
 * </p>
 */
public interface ITxnNotTotalledDAO extends IDbDAO {

    public RecordBlock fetchAllTillTxnNotTotalled(ITransactionContext transactionContext, int start, int blockSize) throws PersistenceException;

    /**
     * In the implementation shown, null comes back only when the query returns no row.
     */
    public TxnNotTotalledDTO fetchTxnNotTotalledCount(ITransactionContext transactionContext, String orguCodeCompany, String orguCodeStore) throws PersistenceException;
}
