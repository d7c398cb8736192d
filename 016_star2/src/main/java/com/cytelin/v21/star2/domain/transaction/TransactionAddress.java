/*
 * Domain class for transaction addresses, inheriting everything from TransactionAddressDTO
 * unchanged.
 */
package com.cytelin.v21.star2.domain.transaction;

import com.cytelin.v21.star2.persistence.transaction.TransactionAddressDTO;

public class TransactionAddress extends TransactionAddressDTO implements ITransactionAddress
{

}
