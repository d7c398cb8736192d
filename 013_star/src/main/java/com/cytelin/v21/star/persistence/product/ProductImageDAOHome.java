package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * DAO Factory Home for the persistence layer. It provides a level of abstraction
 *   above the IProductImageDAO.
 * @see com.cytelin.v21.star.framework.persistence.DAOHome
 * @see com.cytelin.v21.star.persistence.product.IProductImageDAO
 * @see com.cytelin.v21.star.persistence.product.ProductImageDAOImpl
 *
 */
public class ProductImageDAOHome {
    /**
    * Get the DAO implementation class.
    *
    * @return the DAO implementation
    */
    public static Class getImplementation() {
        // Registration is keyed by the IProductImageDAO interface in the shared DAOHome.
        return DAOHome.getInstance().getImplementation(IProductImageDAO.class);
    }
    /**
    * Set the DAO implementation class.
    *
    * @param klass the DAO implementation
    */
    public static void setImplementation(Class klass) {
        DAOHome.getInstance().setImplementation(IProductImageDAO.class, klass);
    }
    /**
    * Create method.
    *
    * @return an implementation of the IProductImageDAO
    */
    public static IProductImageDAO create()
    throws PersistenceConfigException {
        // The instance comes from DomainFactory by the same interface key; a misconfiguration
        // surfaces as PersistenceConfigException.
        DomainFactory factory = DomainFactory.getInstance();
        return (IProductImageDAO) factory
        .getInstance(IProductImageDAO.class);
    }
}
