/*
 * Joins persistence info with the transaction type DTO contract, adding no members.
 */
package com.cytelin.v21.star2.persistence.transactiontype;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface ITransactionTypePI extends IPersistenceInfo, ITransactionTypeDTO
{
}
