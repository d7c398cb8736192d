package com.cytelin.v21.star2.service.viewtransaction;

/**
 * Takes one criteria query and returns one header, with its lines, medias and taxes.
 */
public interface IViewTransactionService {

    /**
     * Retrieve a specific transaction summary
     * 
     * @param criteria 
     * 	the search query
     * @return
     * the transaction header
     */
    TransactionHeaderVO retrieveTransaction(TransactionQueryVO criteria);
    
}
