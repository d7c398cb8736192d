/*
 * Domain-side type for search results; it adds nothing to the persistence DTO interface.
 */
package com.cytelin.v21.star2.domain.transactionsearch;

import com.cytelin.v21.star2.persistence.transactionsearch.ITransactionSearchDTO;

public interface ITransactionSearch extends ITransactionSearchDTO
{
}
