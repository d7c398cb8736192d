/*
 * Registers and looks up the implementation class for IDeprecatedSellingCodeDAO through two shared
 * singletons. getImplementation and setImplementation read and write the DAOHome entry keyed by
 * that interface, and create asks DomainFactory for an instance under the same key.
 */
package com.cytelin.v21.star.persistence.productstop;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Factory class which is used to create instances of {@link com.cytelin.v21.star.persistence.productstop.IDeprecatedSellingCodeDAO}
 */
public class DeprecatedSellingCodeDAOHome {

    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IDeprecatedSellingCodeDAO.class);
    }

    public static void setImplementation(Class DeprecatedSellingCodeDAOImpl) {
        DAOHome.getInstance().setImplementation(IDeprecatedSellingCodeDAO.class, DeprecatedSellingCodeDAOImpl);
    }

    /**
     * The factory result is cast to the interface, so an object of any other type fails here with
     * a ClassCastException.
     */
    public static IDeprecatedSellingCodeDAO create() throws PersistenceConfigException {
        DomainFactory factory = DomainFactory.getInstance();
        return (IDeprecatedSellingCodeDAO) factory.getInstance(IDeprecatedSellingCodeDAO.class);
    }
}
