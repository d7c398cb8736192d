package com.cytelin.v21.star.persistence.stockupdate;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * Exposes the StockUpdateDAO.
 */
public class StockUpdateDAOHome {

	/**
	 * Gets an instance of the StockUpdateDAO.
	 */
	public static IStockUpdateDAO create() {
	    // Unlike the other homes, no checked exception is declared. An object that does not
	    // implement IStockUpdateDAO fails the cast with ClassCastException.
	    DomainFactory.getInstance(); 
		return (IStockUpdateDAO)DomainFactory.getInstance( IStockUpdateDAO.class );
	}

}
