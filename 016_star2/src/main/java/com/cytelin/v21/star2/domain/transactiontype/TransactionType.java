package com.cytelin.v21.star2.domain.transactiontype;

import com.cytelin.v21.star2.persistence.transactiontype.TransactionTypeDTO;

/**
 * Domain object for an TransactionType
 */
public class TransactionType extends TransactionTypeDTO implements ITransactionType
{
}
