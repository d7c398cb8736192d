/*
 * Domain class for transactions, inheriting everything from TransactionDTO unchanged.
 */
package com.cytelin.v21.star2.domain.transaction;

import com.cytelin.v21.star2.persistence.transaction.TransactionDTO;

public class Transaction extends TransactionDTO implements ITransaction
{

}
