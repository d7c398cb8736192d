package com.cytelin.v21.star2.domain.transactiontype;

import com.cytelin.v21.star2.persistence.transactiontype.ITransactionTypeDTO;

/**
 * Interface exposing the Domain methods for an TransactionType
 */
public interface ITransactionType extends ITransactionTypeDTO
{
}
