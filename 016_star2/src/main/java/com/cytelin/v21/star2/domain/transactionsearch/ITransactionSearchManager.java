/*
 * Contract for running a transaction search from a query object.
 */
package com.cytelin.v21.star2.domain.transactionsearch;

import java.util.List;

public interface ITransactionSearchManager
{
    List<ITransactionSearch> search(TransactionSearchQuery query);
}
