/*
 * Domain type for transaction lines; it adds nothing to ITransactionLineDTO.
 */
package com.cytelin.v21.star2.domain.transaction;

import com.cytelin.v21.star2.persistence.transaction.ITransactionLineDTO;

public interface ITransactionLine extends ITransactionLineDTO
{
}
