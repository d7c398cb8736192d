package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface for CustomerTransactions reports
 * 
 * 
 */

public interface ICustomerDailyTransactionsDAO extends IDbDAO {

    /**
     * Fetches the data for the report - all transactions
     * 
     */
    public RecordBlock findAll(ITransactionContext inContext,
            String inCustomer1, String inCustomer2,
            String inDatePeriodStart, String inDatePeriodEnd, int inStart,
            int inNumber) throws PersistenceException;

}
