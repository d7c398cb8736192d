/*
 * Marker type for a transaction search result that adds nothing to ITransactionSearchDTO.
 */
package com.cytelin.v21.star2.persistence.transactionsearch;

public interface ITransactionSearchPI extends ITransactionSearchDTO {

}
