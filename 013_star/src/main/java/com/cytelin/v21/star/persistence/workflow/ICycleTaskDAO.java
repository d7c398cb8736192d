package com.cytelin.v21.star.persistence.workflow;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Defines the additional database methods not provided out of the box
 */
public interface ICycleTaskDAO extends IDbDAO {

    /**
     * Search by orgUnitKey
     */
    public RecordBlock searchByOrgUnitKey(ITransactionContext txContext, PrimaryKey orgUnitKey, int start, int blockSize) throws PersistenceException ;

    /**
     * Search by description
     */
    public RecordBlock searchByDescription(ITransactionContext txContext, String description, int descriptionSearchType, PrimaryKey orgUnitKey, int start, int blockSize) throws PersistenceException ;

}
