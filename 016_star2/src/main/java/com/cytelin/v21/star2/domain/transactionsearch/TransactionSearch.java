/*
 * Concrete search result that inherits all its data from the persistence DTO and adds nothing.
 */
package com.cytelin.v21.star2.domain.transactionsearch;

import com.cytelin.v21.star2.persistence.transactionsearch.TransactionSearchDTO;

public class TransactionSearch extends TransactionSearchDTO implements ITransactionSearch
{
}
