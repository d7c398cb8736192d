/*
 * Provides the IOrderScheduleHeaderDAO. getImplementation and setImplementation read and write the
 * DAOHome entry for that interface. create instead fetches the instance from DomainFactory, looked
 * up by the same interface class, and casts it.
 */
package com.cytelin.v21.star.persistence.orderschedule;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class OrderScheduleHeaderDAOHome
{
    public static Class getImplementation()
    {
        return DAOHome.getInstance().getImplementation(IOrderScheduleHeaderDAO.class);
    }

    public static void setImplementation(Class implementation)
    {
        DAOHome.getInstance().setImplementation(IOrderScheduleHeaderDAO.class, implementation);
    }

    public static IOrderScheduleHeaderDAO create() throws PersistenceConfigException
    {

        DomainFactory.getInstance();
        // A factory result of any other type fails here with ClassCastException.
        IOrderScheduleHeaderDAO instance = (IOrderScheduleHeaderDAO) DomainFactory.getInstance(IOrderScheduleHeaderDAO.class);
        return instance;
    }

}
