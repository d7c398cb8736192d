/*
 * Domain type for transaction addresses, adding nothing to ITransactionAddressDTO.
 */
package com.cytelin.v21.star2.domain.transaction;

import com.cytelin.v21.star2.persistence.transaction.ITransactionAddressDTO;

public interface ITransactionAddress extends ITransactionAddressDTO
{

}
