/*
 * Marker subtype of ITransactionLineDTO that adds no members; TransactionLineDTO implements it.
 */
package com.cytelin.v21.star2.persistence.transaction;

public interface ITransactionLinePI extends ITransactionLineDTO
{
}
