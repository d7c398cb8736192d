/*
 * Supplies IStockUpdateProductDAO objects through DomainFactory, and lets callers read or replace
 * the implementation class DAOHome keeps for that interface.
 */
package com.cytelin.v21.star.persistence.stockupdate;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Exposes the StockUpdateProductDAO.
 */
public class StockUpdateProductDAOHome {

    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation( IStockUpdateProductDAO.class ) ;
    }

    public static void setImplementation( Class implementation ) {
        DAOHome.getInstance().setImplementation( IStockUpdateProductDAO.class, implementation ) ;
    }

	/**
	 * Gets an instance of the StockUpdateProductDAO.
	 */
	public static IStockUpdateProductDAO create() throws PersistenceConfigException {
        DomainFactory df = DomainFactory.getInstance(); 
        // The other homes call getInstance with a class argument statically, so calling it through
        // df runs the same lookup by interface.
        return (IStockUpdateProductDAO)df.getInstance( IStockUpdateProductDAO.class );
	}

}
