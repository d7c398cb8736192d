/*
 * Provides IStockMoveUpdateDAO objects: create looks one up in DomainFactory by interface, while
 * getImplementation and setImplementation read and set the class DAOHome holds for that interface.
 */
package com.cytelin.v21.star.persistence.stockupdate;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class StockMoveUpdateDAOHome {

    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation( IStockMoveUpdateDAO.class ) ;
    }

    public static void setImplementation( Class implementation ) {
        DAOHome.getInstance().setImplementation( IStockMoveUpdateDAO.class, implementation ) ;
    }

	public static IStockMoveUpdateDAO create() throws PersistenceConfigException {
	    // Its result is discarded; only the next line's lookup is returned.
	    DomainFactory.getInstance(); 
	    return (IStockMoveUpdateDAO)DomainFactory.getInstance( IStockMoveUpdateDAO.class );
	}

}
