package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * DAO Factory Home for the persistence layer. It provides a level of abstraction above the
 * IProductHistoryMessagingDAO.
 * 
 * @see com.cytelin.v21.star.framework.persistence.DAOHome 
 * @see com.cytelin.v21.star.persistence.product.IProductHistoryMessagingDAO 
 * @see com.cytelin.v21.star.persistence.product.ProductHistoryMessagingDAO
 * 
 */
public class ProductHistoryMessagingDAOHome {

    /**
     * Get the DAO implementation class.
     * 
     * @return the DAO implementation
     */
    public static Class getImplementation( ) {
        // Both accessors share the IProductHistoryMessagingDAO key in the DAOHome singleton.
        return DAOHome.getInstance().getImplementation(
            IProductHistoryMessagingDAO.class);
    }

    /**
     * Set the DAO implementation class.
     * 
     * @param klass the DAO implementation
     */
    public static void setImplementation(Class klass) {
        DAOHome.getInstance().setImplementation(
            IProductHistoryMessagingDAO.class,
            klass);
    }

    /**
     * Create method.
     * 
     * @return an implementation of the IProductHistoryMessagingDAO
     */
    public static IProductHistoryMessagingDAO create() throws PersistenceConfigException {
        // Unlike the other homes in this package, the instance comes from DAOHome.createInstance
        // rather than from DomainFactory.
        return (IProductHistoryMessagingDAO) DAOHome
            .getInstance()
            .createInstance(IProductHistoryMessagingDAO.class);
    }
}
