package com.cytelin.v21.star.persistence.tillsales;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;

/**
 * Interface for the Data Access Object that will retrieve Till Customer details.
 * 
 * 
 */
public interface ITillCustomerDetailDAO extends IDbDAO
{
    /**
     * Fetch customer details for a specified identifier against a transaction.
     * 
     * @param txContext
     *            the transaction context.
     * @param companyCode
     *            the company code that is part of the primary key of the Transaction.
     * @param storeCode
     *            the store code that is part of the primary key of the Transaction.
     * @param tillName
     *            the till name that is part of the primary key of the Transaction. 
     * @param transactionNumber
     *            the transaction number that is part of the primary key of the Transaction.
     * @param firstRow
     *            1 based integer for the first row required. (1 would be the first row).
     * @param maxRows
     *            the maximum number of rows to return.
     * @return a record block.
     * @throws PersistenceException
     *             thrown if a database exception occurs.
     */
    RecordBlock fetchCustomerDetailByTxNo(ITransactionContext txContext, String companyCode,
            String storeCode, String tillName, BigDecimal transactionNumber, int firstRow,
            int maxRows) throws PersistenceException;
}
