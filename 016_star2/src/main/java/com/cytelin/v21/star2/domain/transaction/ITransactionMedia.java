/*
 * Domain type for transaction media, adding nothing to ITransactionMediaDTO.
 */
package com.cytelin.v21.star2.domain.transaction;

import com.cytelin.v21.star2.persistence.transaction.ITransactionMediaDTO;

public interface ITransactionMedia extends ITransactionMediaDTO
{

}
