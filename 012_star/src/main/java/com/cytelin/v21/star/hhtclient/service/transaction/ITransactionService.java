package com.cytelin.v21.star.hhtclient.service.transaction;

import com.cytelin.v21.hht.data.SaleLine;

/**
 * Interface definition for transaction.<br>
 * It contains only one method to post the transaction details to the beanstore
 * @see com.cytelin.v21.star.hhtclient.service.transaction.TransactionServiceFactory
 */
public interface ITransactionService
{
	/**
	 * Posts the sale lines and returns the server's status, or null when the response carries no
	 * requestStatus element.
	 */
	public TransactionStatus postTransaction(SaleLine salesLines[]) throws Exception;
}
