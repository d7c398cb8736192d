/*
 * Marker subtype of ITransactionDTO that adds no members; TransactionDTO implements it and
 * TransactionDbDAO.retrieve returns it.
 */
package com.cytelin.v21.star2.persistence.transaction;

public interface ITransactionPI extends ITransactionDTO
{
}
