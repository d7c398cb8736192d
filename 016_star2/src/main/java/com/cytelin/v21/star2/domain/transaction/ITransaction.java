/*
 * Domain type for transactions; it adds nothing to ITransactionDTO.
 */
package com.cytelin.v21.star2.domain.transaction;

import com.cytelin.v21.star2.persistence.transaction.ITransactionDTO;

public interface ITransaction extends ITransactionDTO
{
}
