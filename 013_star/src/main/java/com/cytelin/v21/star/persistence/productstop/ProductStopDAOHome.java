package com.cytelin.v21.star.persistence.productstop;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * A factory class for dealing with productStops.
 */
public class ProductStopDAOHome {

    /**
     * Return the current DAO implementation
     */
    @SuppressWarnings("unchecked")
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IProductStopDAO.class);
    }

    /**
     * Override the default ProductStop DAO with one specified in configuration
     */
    @SuppressWarnings("unchecked")
    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IProductStopDAO.class, implementation);
    }

    /**
     * Explicity create a ProductStop DAO
     *
     * @return new ProductStop DAO
     * @throws PersistenceConfigException
     */
    public static IProductStopDAO create() throws PersistenceConfigException {

        // The result of this call is discarded; the DAO itself comes from the class-keyed lookup
        // below.
        DomainFactory.getInstance();
        // The cast throws ClassCastException if the configured implementation does not implement
        // IProductStopDAO.
        return (IProductStopDAO) DomainFactory.getInstance(IProductStopDAO.class);
    }

}
