/*
 * Reads or replaces, through the DAOHome singleton, the class bound to IOrderScheduleDetailDAO,
 * and hands out an instance obtained from DomainFactory for that same interface.
 */
package com.cytelin.v21.star.persistence.orderschedule;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home class for the IOrderScheduleDetailDAO.
 *
 */
public class OrderScheduleDetailDAOHome {
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IOrderScheduleDetailDAO.class);
    }

    public static void setImplementation(Class clazz) {
        DAOHome.getInstance().setImplementation(IOrderScheduleDetailDAO.class, clazz);
    }

    /**
     * Declared to throw PersistenceConfigException; the factory's result is cast, so an object not
     * implementing the interface fails with ClassCastException.
     */
    public static IOrderScheduleDetailDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        return (IOrderScheduleDetailDAO) DomainFactory.getInstance(IOrderScheduleDetailDAO.class);
    }
}
