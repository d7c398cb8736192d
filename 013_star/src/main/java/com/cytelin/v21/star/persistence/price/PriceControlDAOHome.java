package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static access point for IPriceControlDAO. The implementation class is registered with DAOHome
 * under the interface class, so getter, setter and lookup all share that one key.
 */
public class PriceControlDAOHome
{


    /**
     * get the DAO implementation
     *
     * @return Class
     */
    public static Class getImplementation()
    {
        return DAOHome.getInstance().getImplementation(IPriceControlDAO.class);
    }

    /**
     * Set the DAO implementation
     *
     * @param implementation
     */
    public static void setImplementation(Class implementation)
    {
        DAOHome.getInstance().setImplementation(IPriceControlDAO.class, implementation);
    }

    /**
     * Returns an implementation of a DAO for PriceControlDTO
     *
     * @return IPriceControlDAO
     * @throws PersistenceConfigException
     */
    public static IPriceControlDAO create() throws PersistenceConfigException
    {
        // make sure the domain factory is initialised before the DAO is looked up
        DomainFactory.getInstance();

        // The cast assumes the factory's object for IPriceControlDAO.class implements that
        // interface. Any other type fails here with ClassCastException.
        return (IPriceControlDAO) DomainFactory.getInstance(IPriceControlDAO.class);
      }

}
