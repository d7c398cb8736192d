package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static access to the implementation class registered for IProductUnitOfSaleDAO, and to a DAO
 * instance.
 */
public class ProductUnitOfSaleDAOHome {

    /**
     * Gets the implementation class of the instantiable delegate of
     * <code>IProductUnitOfSaleDAO</code>.
     *
     * @return the implementation class of the instantiable delegate
     */
    public static Class getImplementation()  {
        // The class is held in the DAOHome instance under the interface class, not in this class.
        return DAOHome.getInstance().getImplementation(IProductUnitOfSaleDAO.class);
    }

    /**
     * Sets the implementation class of the instantiable delegate of
     * <code>IProductUnitOfSaleDAO</code>.
     *
     * @param implementation the implementation class of the instantiable delegate
     */
    public static void setImplementation(Class implementation)  {
        // The registration is stored under IProductUnitOfSaleDAO.class in the DAOHome instance.
        DAOHome.getInstance().setImplementation(IProductUnitOfSaleDAO.class, implementation);
    }

    /**
     * Creates a new domain factory object using the current domain factory
     * implementation for this DAO.
     *
     * @throws PersistenceConfigException if anything goes wrong
     * @return the domain object
     */
    public static IProductUnitOfSaleDAO create() throws PersistenceConfigException {
        // This call's result is discarded; the DAO comes from the lookup keyed by interface class
        // below.
        DomainFactory.getInstance();
        return(IProductUnitOfSaleDAO) DomainFactory.getInstance(IProductUnitOfSaleDAO.class);
    }
}
