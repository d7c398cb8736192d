package com.cytelin.v21.star.persistence.order;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Order Header Data Access Object Home.
 */
public class OrderHeaderDAOHome
{
    /**
     * Returns the configured implementation class of the DAO.
     *
     * @return the DAO implementation class
     */
    public static Class getImplementation()
    {
        // This reads the configured class only; create() below obtains its instance through
        // DomainFactory.
        return DAOHome.getInstance().getImplementation(IOrderHeaderDAO.class);
    }

    /**
     * Sets the implementation class for later override.
     * <p>Intended to be called from bootstrap after system initialisation only.
     *
     * @param implementation the class to be loaded when DAO is next fetched
     */
    public static void setImplementation(Class implementation)
    {
        DAOHome.getInstance().setImplementation(IOrderHeaderDAO.class, implementation);
    }

    /**
     * Looks up configration to create and return instance of DAO implementation.
     *
     * @return instance of DAO (must cast to subtype for access)
     * @throws PersistenceConfigException
     *          if instance could not be created
     */
    public static IOrderHeaderDAO create() throws PersistenceConfigException
    {
        // The result of this first call is discarded; it runs only for its effect before the typed
        // lookup.
        DomainFactory.getInstance();
        return (IOrderHeaderDAO)DomainFactory.getInstance(IOrderHeaderDAO.class);
    }
}
