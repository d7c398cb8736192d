package com.cytelin.v21.star.persistence.stockcount;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static entry point for the stock take line DAO. The implementation class is registered in
 * DAOHome under the IStockTakeListLineDAO interface.
 */
public class StockTakeListLineDAOHome {
    /**
     * Get the implementation class of the DAO interface.
     *
     * @return The implementation class of the DAO interface.
     */
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IStockTakeListLineDAO.class);
    }

    /**
     * Set the implementation class of the DAO interface.
     *
     * @param implementation The implementation class of the DAO interface.
     */
    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IStockTakeListLineDAO.class, implementation);
    }

    /**
     * Create an implementation instance of the IStockTakeListLineDAO DAO object.
     *
     * @return The DAO implementation instance.
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException
     */
    public static IStockTakeListLineDAO create() throws PersistenceConfigException {
        DomainFactory domainFactory = DomainFactory.getInstance();

        // The cast throws ClassCastException if the object handed back does not implement
        // IStockTakeListLineDAO.
        return (IStockTakeListLineDAO) domainFactory.getInstance(IStockTakeListLineDAO.class);
    }
}
