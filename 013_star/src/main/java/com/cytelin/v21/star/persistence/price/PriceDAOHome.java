package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static access point for IPriceDAO. The implementation class is registered with DAOHome under the
 * interface class.
 */
public class PriceDAOHome
{


    /**
     * get the DAO implementation
     *
     * @return Class
     */
    public static Class getImplementation()
    {
        return DAOHome.getInstance().getImplementation(IPriceDAO.class);
    }

    /**
     * Set the DAO implementation
     *
     * @param implementation
     */
    public static void setImplementation(Class implementation)
    {
        DAOHome.getInstance().setImplementation(IPriceDAO.class, implementation);
    }

    /**
     * Returns an implementation of a DAO for PriceDTO
     *
     * @return IPriceDAO
     * @throws PersistenceConfigException
     */
    public static IPriceDAO create() throws PersistenceConfigException
    {
        // make sure the domain factory is initialised before the DAO is looked up
        DomainFactory.getInstance();

        // The cast assumes the factory's object for IPriceDAO.class implements IPriceDAO. Any
        // other type throws ClassCastException.
        return (IPriceDAO) DomainFactory.getInstance(IPriceDAO.class);
      }

}
