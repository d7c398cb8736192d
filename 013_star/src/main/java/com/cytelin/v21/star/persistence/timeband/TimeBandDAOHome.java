/*
 * Static access to ITimeBandDAO: getImplementation and setImplementation read and replace the
 * class registered for that interface in DAOHome, while create obtains an instance through
 * DomainFactory.
 */
package com.cytelin.v21.star.persistence.timeband;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class TimeBandDAOHome {

    public static Class getImplementation()  {
        return DAOHome.getInstance().getImplementation(ITimeBandDAO.class);
    }

    /**
     * The mapping lives in the instance from DAOHome.getInstance(), so every caller reading it
     * there sees the change.
     */
    public static void setImplementation(Class clazz) {
        DAOHome.getInstance().setImplementation(ITimeBandDAO.class, clazz);
    }

    public static ITimeBandDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        return (ITimeBandDAO) DomainFactory.getInstance(ITimeBandDAO.class);
    }

}
