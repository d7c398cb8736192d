package com.cytelin.v21.star.persistence.reason;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

/**
 * Data access for reason actions. ReasonActionDAO implements it over named iBatis statements.
 */
public interface IReasonActionDAO {

    public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey)
            throws PersistenceException;

    /**
     * Results depend on both arguments. ReasonActionDAO reads the org unit's store key and the
     * reason's primary key, so neither may be null.
     */
    public RecordBlock findByReason(IReasonDTO reason, IPersistenceOrgUnit orgUnit)
            throws PersistenceException;
    

    /**
     * Generic save method that will work out if the record needs to be added or
     * updated.
     * 
     * @param dto
     * @param transactionContext
     * @throws PersistenceException
     */
    public void save(ITransactionContext transactionContext, IReasonActionDTO dto)
            throws PersistenceException;
}
