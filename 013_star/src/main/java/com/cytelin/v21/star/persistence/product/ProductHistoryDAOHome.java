package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * DAO Factory Home for the persistence layer. It provides a level of abstraction above the
 * IProductHistoryDAO.
 * 
 * @see com.cytelin.v21.star.framework.persistence.DAOHome 
 * @see com.cytelin.v21.star.persistence.product.IProductHistoryDAO 
 *
 */
public class ProductHistoryDAOHome {
    
    /**
     * Get the DAO implementation class.
     * 
     * @return the DAO implementation
     */
    public static Class getImplementation( ) {
        // The registration is keyed by the IProductHistoryDAO interface in the shared DAOHome
        // singleton.
        return DAOHome.getInstance().getImplementation(IProductHistoryDAO.class);
    }
    
    /**
     * Set the DAO implementation class.
     * 
     * @param klass the DAO implementation
     */
    public static void setImplementation(Class klass) {
        DAOHome.getInstance().setImplementation(IProductHistoryDAO.class, klass);
    }
    
   
    /**
     * Create method.
     * 
     * @return an implementation of the IProductHistoryDAO
     */
    public static IProductHistoryDAO create() throws PersistenceConfigException {
        // create resolves the instance through DomainFactory by the same interface key, not
        // through DAOHome.createInstance as the messaging home does.
        DomainFactory factory = DomainFactory.getInstance();
        return (IProductHistoryDAO) factory.getInstance(IProductHistoryDAO.class);
    }
}
