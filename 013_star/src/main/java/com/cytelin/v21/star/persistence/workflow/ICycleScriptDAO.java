package com.cytelin.v21.star.persistence.workflow;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Defines the additional database methods not provided out of the box
 */
public interface ICycleScriptDAO extends IDbDAO {

    /**
     * Search by code
     */
    public CycleScriptDTO fetchByScriptCode(ITransactionContext txContext, String scriptCode) throws PersistenceException ;

    /**
     * Search by orgUnit
     */
    public RecordBlock searchByOrgUnit(ITransactionContext txContext, PrimaryKey orgUnitKey, int start, int blockSize) throws PersistenceException ;

    /**
     * Search by scriptDescription
     */
    public RecordBlock searchByScriptDescription(ITransactionContext txContext, String description, int descriptionSearchType, PrimaryKey orgUnitKey, int start, int blockSize) throws PersistenceException ;

}
