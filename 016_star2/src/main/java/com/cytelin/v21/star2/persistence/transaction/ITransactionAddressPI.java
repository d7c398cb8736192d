/*
 * Marker subtype of ITransactionAddressDTO that adds no members; TransactionAddressDTO implements
 * it.
 */
package com.cytelin.v21.star2.persistence.transaction;

public interface ITransactionAddressPI extends ITransactionAddressDTO
{
}
