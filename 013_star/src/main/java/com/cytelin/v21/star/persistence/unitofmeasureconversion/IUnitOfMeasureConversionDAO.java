package com.cytelin.v21.star.persistence.unitofmeasureconversion;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * The Interface IUnitOfMeasureConversionDAO.
 */
public interface IUnitOfMeasureConversionDAO extends IDbDAO {

    /**
     * Find by from and to id.
     *
     * @param transactionContext the transaction context
     * @param unomFromID         parameter
     * @param unomToID           parameter
     * @return a UnitOfMeasureConversionDTO object
     * @throws PersistenceException on error
     */
    UnitOfMeasureConversionDTO findByFromAndToId(ITransactionContext transactionContext,
                                                 PrimaryKey unomFromID,
                                                 PrimaryKey unomToID)
            throws PersistenceException;

    /**
     * Find either way.
     *
     * @param transactionContext the transaction context
     * @param unomFromID         parameter
     * @param unomToID           parameter
     * @param start              the start record
     * @param blockSize          the number of records to fetch
     * @return a RecordBlock object
     * @throws PersistenceException on error
     */
    RecordBlock findEitherWay(ITransactionContext transactionContext,
                              PrimaryKey unomFromID,
                              PrimaryKey unomToID,
                              int start,
                              int blockSize)
            throws PersistenceException;

}
