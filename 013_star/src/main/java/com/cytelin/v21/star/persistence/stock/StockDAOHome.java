package com.cytelin.v21.star.persistence.stock;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * This is a JavaBean that defines the 'create' static method which is used to create the implementation of StockDAO
 */
public class StockDAOHome {


	/**
	 * Create an implementation for StockDAO
	 *
	 * @return instance Implementation of IStockDAO
	 */
	public static IStockDAO create()
	{
		// This follows the same order as the other homes: the no-argument call first, then the
		// typed lookup. The registered class must implement IStockDAO.
		DomainFactory.getInstance();
		return (IStockDAO)DomainFactory.getInstance(IStockDAO.class);
	}
}
