package com.cytelin.v21.star2.domain.reporting;

import com.cytelin.v21.star2.persistence.reporting.VoidedTransactionDTO;

/**
 * Details of voided transactions
 */
public class VoidedTransaction extends VoidedTransactionDTO implements IVoidedTransaction
{

}
