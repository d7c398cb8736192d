/*
 * Domain service that passes each transaction search query unchanged to an injected DAO and
 * returns the DAO's result list.
 */
package com.cytelin.v21.star2.domain.transactionsearch;

import com.cytelin.v21.star2.persistence.transactionsearch.ITransactionSearchDAO;

import java.util.List;

public class TransactionSearchManager implements ITransactionSearchManager
{
    private ITransactionSearchDAO transactionSearchDao;

    public ITransactionSearchDAO getTransactionSearchDao()
    {
        return transactionSearchDao;
    }

    /**
     * Must be called before search, which uses the DAO without a null check.
     */
    public void setTransactionSearchDao(ITransactionSearchDAO transactionSearchDao)
    {
        this.transactionSearchDao = transactionSearchDao;
    }

    public List search(TransactionSearchQuery query)
    {
        return transactionSearchDao.search(query);
    }
}
