/*
 * Domain class for transaction media, inheriting everything from TransactionMediaDTO unchanged.
 */
package com.cytelin.v21.star2.domain.transaction;

import com.cytelin.v21.star2.persistence.transaction.TransactionMediaDTO;

public class TransactionMedia extends TransactionMediaDTO implements ITransactionMedia
{

}
