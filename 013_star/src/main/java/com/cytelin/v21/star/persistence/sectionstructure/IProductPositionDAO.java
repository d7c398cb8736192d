/*
 * Declares the data-access contract for product positions: three read queries that each run inside
 * a caller-supplied transaction context and return a RecordBlock window bounded by startCount and
 * maxCount.
 */
package com.cytelin.v21.star.persistence.sectionstructure;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Extends IDbDAO, so the objects ProductPositionDAOHome.create casts to this type also carry the
 * generic DAO operations; every lookup here also takes a list type key besides its name or product
 * key.
 */
public interface IProductPositionDAO extends IDbDAO
{
     /**
     * Fetch product positions by name
     */
    public RecordBlock fetchByName(ITransactionContext transactionContext, String productPositionName,
        PrimaryKey listTypeKey, int startCount, int maxCount) throws PersistenceException;
    /**
     * Search product positions by name
     */
    public RecordBlock searchByName(ITransactionContext transactionContext, String productPositionName, int referenceType,
        PrimaryKey listTypeKey, int startCount, int maxCount) throws PersistenceException;
    /**
     * Fetch product positions by product key
     */
    public RecordBlock fetchByProductKey(ITransactionContext transactionContext, PrimaryKey primaryKey, PrimaryKey listTypeKey, int startCount, int maxCount) throws PersistenceException;    
}
