/*
 * Static helpers for the IGoodsReceivedDAO interface: getImplementation and setImplementation read
 * and set its class on the shared DAOHome singleton, and create asks DomainFactory for an instance
 * of the interface and casts it, throwing ClassCastException if the object does not implement it.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class GoodsReceivedDAOHome
{
    public static Class getImplementation()
    {
        return  DAOHome.getInstance().
                getImplementation(IGoodsReceivedDAO.class);
    }

    public static void setImplementation(Class implementation)
    {
        DAOHome.getInstance().
                setImplementation(IGoodsReceivedDAO.class, implementation);
    }

    public static IGoodsReceivedDAO create()
            throws PersistenceConfigException
    {
        DomainFactory domainFactory = DomainFactory.getInstance();

        return (IGoodsReceivedDAO)domainFactory.getInstance(IGoodsReceivedDAO.class);
    }

}
