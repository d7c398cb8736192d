package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * <code>ProductProductGroupLinkDAOHome</code> can be used to retrieve a concrete implementation of {@link IProductProductGroupLinkDAO}.  The implementation to use is
 * controlled by the {@link com.cytelin.v21.star.framework.persistence.DAOHome} class.
 *
 * If an alternative implementation is required, it can be set by using {@link ProductProductGroupLinkDAOHome#setImplementation(Class)}.
 */
public class ProductProductGroupLinkDAOHome {
    /**
     * Gets the current implementation used for {@link IProductProductGroupLinkDAO}.
     * @return Class of {@link IProductProductGroupLinkDAO} currently in use.
     */
    public static Class getImplementation() {
        // The implementation is looked up in the shared DAOHome instance, keyed by the interface
        // class.
        return DAOHome.getInstance().getImplementation(IProductProductGroupLinkDAO.class);
    }

    /**
     * Sets a new implementation of {@link IProductProductGroupLinkDAO}, overwriting the existing one.
     * @param imp of {@link IProductProductGroupLinkDAO} to use.
     */
    public static void setImplementation(Class imp) {
        // The new class is registered under IProductProductGroupLinkDAO on DAOHome.getInstance(),
        // so later getImplementation calls return it.
        DAOHome.getInstance().setImplementation(IProductProductGroupLinkDAO.class, imp);
    }

    /**
     * Creates a new instance of the {@link IProductProductGroupLinkDAO} implementation.
     * @return a new {@link IProductProductGroupLinkDAO} implementation.
     * @throws PersistenceConfigException if the new instance could not be created.
     */
    public static IProductProductGroupLinkDAO create() throws PersistenceConfigException {
              DomainFactory.getInstance();
        // The cast throws ClassCastException if the factory returns an object that does not
        // implement IProductProductGroupLinkDAO.
        return (IProductProductGroupLinkDAO)DomainFactory.getInstance(IProductProductGroupLinkDAO.class);
            }
        }
