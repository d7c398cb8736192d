/*
 * Declares retrieval of one transaction by the keys held in a TransactionQuery.
 */
package com.cytelin.v21.star2.domain.transaction;

public interface ITransactionManager
{

    public ITransaction retrieve(TransactionQuery query);

}
