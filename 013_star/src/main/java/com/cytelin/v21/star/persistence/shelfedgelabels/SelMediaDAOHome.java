/*
 * Static access point for the ISelMediaDAO implementation. It reads and replaces the class
 * registered in the DAOHome singleton, and create asks DomainFactory for an instance of the
 * interface and casts it.
 */
package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class SelMediaDAOHome {
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(ISelMediaDAO.class);
    }

    public static void setImplementation(Class implementationClass) {
        DAOHome.getInstance().setImplementation(ISelMediaDAO.class, implementationClass);
    }

    public static ISelMediaDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        return (ISelMediaDAO)DomainFactory.getInstance(ISelMediaDAO.class);
    }
}
