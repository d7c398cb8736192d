/*
 * Marker subtype of ITransactionLineDiscountDTO that adds no members.
 */
package com.cytelin.v21.star2.persistence.transaction;

public interface ITransactionLineDiscountPI extends ITransactionLineDiscountDTO
{
}
