package com.cytelin.v21.star2.persistence.transactionsearch;

import com.cytelin.v21.star2.domain.transactionsearch.TransactionSearchQuery;

import java.util.List;

/**
 * Transaction search contract; results come back as ITransactionSearchPI, the persistence-info
 * view of the search DTO.
 */
public interface ITransactionSearchDAO {
    
    /**
     * Search for transactions matching the search criteria specified in the 
     * TransactionSearchQuery.
     * 
     * @param query the query containing the search criteria.
     * @return the list of persistence info objects defining the transactions that match the
     * specified search criteria.
     */
    public List<ITransactionSearchPI> search(TransactionSearchQuery query);
}
