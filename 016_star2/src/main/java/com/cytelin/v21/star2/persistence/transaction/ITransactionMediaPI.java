/*
 * Marker subtype of ITransactionMediaDTO that adds no members; TransactionMediaDTO implements it.
 */
package com.cytelin.v21.star2.persistence.transaction;

public interface ITransactionMediaPI extends ITransactionMediaDTO
{
}
