/*
 * Domain class for line taxes, inheriting everything from TransactionLineTaxDTO unchanged.
 */
package com.cytelin.v21.star2.domain.transaction;

import com.cytelin.v21.star2.persistence.transaction.TransactionLineTaxDTO;

public class TransactionLineTax extends TransactionLineTaxDTO implements ITransactionLineTax
{

}
