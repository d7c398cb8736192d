package com.cytelin.v21.star.hhtclient.service.transaction;

import com.cytelin.v21.star.hhtclient.servicefactory.AbstractServiceFactory;

/**
 * A factory to return an implementation of the interface ITransactionService
 * @see com.cytelin.v21.star.hhtclient.service.transaction.ITransactionService
 */
public class TransactionServiceFactory extends AbstractServiceFactory
{
	/**
	 * One instance is cached across calls and created on first use.
	 */
	private static ITransactionService service = null;
	
	public static ITransactionService createTransactionService()
	{
		// In batch mode no service is returned, so callers must handle null.
		if (isBatchMode() == true) 
		{
			return null;
		}
		
		
		if (service == null || service instanceof TransactionService == false)			// someone else is using it
		{
			service = new TransactionService();		// create a new instance
		}
		return service;
	}
}
