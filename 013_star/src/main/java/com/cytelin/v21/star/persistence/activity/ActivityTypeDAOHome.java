/*
 * Reads and writes, through the DAOHome registry, the implementation class mapped to
 * IActivityTypeDAO, and creates that DAO through DomainFactory.
 */
package com.cytelin.v21.star.persistence.activity;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * DAO Factory for {@link com.cytelin.v21.star.persistence.activity.IActivityTypeDAO} implementations.
 *
 * @see DAOHome
 */
public class ActivityTypeDAOHome {

    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IActivityTypeDAO.class);
    }

    public static void setImplementation(Class pClass) {
        DAOHome.getInstance().setImplementation(IActivityTypeDAO.class, pClass);
    }

    /**
     * The DAO is resolved from DomainFactory, not from the DAOHome class mapping that
     * getImplementation and setImplementation read and write.
     */
    public static IActivityTypeDAO create() throws PersistenceConfigException {
        DomainFactory df = DomainFactory.getInstance();
        IActivityTypeDAO itf = (IActivityTypeDAO) df.getInstance(IActivityTypeDAO.class);
        return itf;
    }
}
