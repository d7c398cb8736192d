package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * A link is identified by the pair of orguKey and prgpKey. fetchByPrimaryKeyFields needs both, in
 * that order; both are PrimaryKeys, so a swap compiles. The two searches page by the ints named
 * start and offset.
 */
public interface IOrguPrgpLinkDAO extends IDbDAO {

    /**
     * Fetch orguPrgpLink using composite key
     * @param transactionContext
     * @param orguKey
     * @param prgpKey
     * @throws PersistenceException
     */
    public OrguPrgpLinkDTO fetchByPrimaryKeyFields(ITransactionContext transactionContext, PrimaryKey orguKey, PrimaryKey prgpKey)
                                                                    throws PersistenceException;

    /**
     * Search orguPrgpLinks by orguKey
     * @param transactionContext
     * @param orguKey
     * @param start
     * @param offset
     * @throws PersistenceException
     */
    public RecordBlock searchByOrguKey(ITransactionContext transactionContext, PrimaryKey orguKey, int start, int offset)
                                                                    throws PersistenceException;

    /**
     * Search orguPrgpLinks by prgpKey
     * @param transactionContext
     * @param prgpKey
     * @param start
     * @param offset
     * @throws PersistenceException
     */
    public RecordBlock searchByPrgpKey(ITransactionContext transactionContext, PrimaryKey prgpKey, int start, int offset)
                                                                    throws PersistenceException;
}
