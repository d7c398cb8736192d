package com.cytelin.v21.star.persistence.reason;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Data access for reason types. ReasonTypeDAO implements it over named iBatis statements.
 */
public interface IReasonTypeDAO {

    public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey)
        throws PersistenceException;
    
    /**
     * Finds a single reason type by its code, the same string the reason finds take as the type.
     */
    public SingleRecordBlock findByType(String type)
    	throws PersistenceException;
    
    /**
     * Generic save method that will work out if the record needs to be added or
     * updated.
     * 
     * @param dto
     * @param transactionContext
     * @throws PersistenceException
     */
    public void save(ITransactionContext transactionContext, IReasonTypeDTO dto)
    	throws PersistenceException;

}
