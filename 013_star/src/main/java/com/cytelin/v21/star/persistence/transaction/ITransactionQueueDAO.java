package com.cytelin.v21.star.persistence.transaction;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * This instance of a DB DAO provides database capabilities
 * supporting the persistence/retrieval of a TransactionQueueDTO
 * from the TRANSACTIONQUEUE table.
 */
public interface ITransactionQueueDAO extends IDbDAO {
    /**
     * Return a TransactionQueueDTO entity given a primary set of key fields.
     *
     * @param context                The Context over which to perform this search.
     * @param organisationalUnitCode The OrganisationalUnitCode of the
     *                               Transaction to which this transaction relates.
     * @param companyCode            The CompanyCode of the Transaction to which this
     *                               transaction relates.
     * @param tillShortDescription   The TillShortDescription of the Transaction to
     *                              which this transaction relates.
     * @param transactionNumber      The TransactionNumber of the Transaction to which this
     *                               transaction relates.
     * @return TransactionQueueDTO The Returned DTO of the search.
     * @throws PersistenceException PersistenceException
     */
    public TransactionQueueDTO fetchByPrimaryKeyFields(ITransactionContext context,
                                                       String organisationalUnitCode,
                                                       String companyCode,
                                                       String tillShortDescription,
                                                       java.math.BigDecimal transactionNumber)
            throws PersistenceException;
}
