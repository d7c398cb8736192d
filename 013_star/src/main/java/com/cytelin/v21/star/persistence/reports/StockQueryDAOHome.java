/*
 * Reads and replaces the IStockQueryDAO implementation class held in the DAOHome registry, and
 * creates instances through DomainFactory.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class StockQueryDAOHome {

    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IStockQueryDAO.class);
    }
    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IStockQueryDAO.class,
	    implementation);
    }

    public static IStockQueryDAO create() throws
	    PersistenceConfigException {
	// The no-argument call sets the factory up first; create then asks DomainFactory, not DAOHome,
	// for the interface, and the cast fails if the result does not implement IStockQueryDAO.
	DomainFactory.getInstance(); // Initialize Factory with properties.
	return (IStockQueryDAO)
		DomainFactory.getInstance(IStockQueryDAO.class);
    }
} // End class StockQueryDAOHome
