package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home for the {@link IProductBySellingCodeReadOnlyDAO} instances
 */
public class ProductBySellingCodeReadOnlyDAOHome {

    /**
     * Get the Implementation Class
     * @return the implementation class
     */
    public static Class getImplementation() {
        // Reads the implementation class mapped to the interface in the shared DAOHome.
        return DAOHome.getInstance().getImplementation(IProductBySellingCodeReadOnlyDAO.class);
    }

    /**
     * Set the Implementation of an instance of {@link IProductBySellingCodeReadOnlyDAO}
     * @param implementation the implementation class of {@link IProductBySellingCodeReadOnlyDAO}
     */
    public static void setImplementation(Class implementation) {
        // Remaps the interface for all later lookups through DAOHome.
        DAOHome.getInstance().setImplementation(IProductBySellingCodeReadOnlyDAO.class, implementation);
    }

    /**
     * Create an instance of {@link IProductBySellingCodeReadOnlyDAO}
     * @return an instance of {@link IProductBySellingCodeReadOnlyDAO}
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException if instantiation fails
     */
    public static IProductBySellingCodeReadOnlyDAO create() throws PersistenceConfigException {
        // Built by DomainFactory, keyed on the interface. The cast fails if the factory returns
        // another type, and no reflection errors are caught here.
        return (IProductBySellingCodeReadOnlyDAO)DomainFactory.getInstance().getInstance(IProductBySellingCodeReadOnlyDAO.class);
    }

}
