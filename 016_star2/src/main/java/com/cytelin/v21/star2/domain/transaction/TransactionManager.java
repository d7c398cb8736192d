/*
 * Fetches one transaction through the injected transactionDAO using the company, store, till and
 * number held in a TransactionQuery, and reports a missing match as IllegalArgumentException whose
 * message includes the query's text.
 */
package com.cytelin.v21.star2.domain.transaction;

import com.cytelin.v21.star2.persistence.transaction.ITransactionDAO;
import com.cytelin.v21.star2.persistence.transaction.ITransactionPI;

public class TransactionManager implements ITransactionManager
{

    /**
     * Must be set through setTransactionDAO before retrieve runs, or retrieve throws
     * NullPointerException.
     */
    private ITransactionDAO transactionDAO;

    public ITransaction retrieve(TransactionQuery query)
    {
        ITransactionPI transaction = transactionDAO.retrieve(
                query.getCompanyCode(),
                query.getStoreCode(),
                query.getTillDesc(),
                query.getTransactionNumber()
        );
        if(transaction == null)
        {
            throw new IllegalArgumentException("Cant find transaction that matches: " + query);
        }
        // The cast requires the DAO to return an ITransaction implementation such as Transaction.
        return (ITransaction) transaction;
    }

    public void setTransactionDAO(ITransactionDAO transactionDAO)
    {
        this.transactionDAO = transactionDAO;
    }
}
