/*
 * Marker subtype of ITransactionLineTaxDTO that adds no members.
 */
package com.cytelin.v21.star2.persistence.transaction;

public interface ITransactionLineTaxPI extends ITransactionLineTaxDTO
{
}
