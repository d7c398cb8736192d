/*
 * Looks up and registers which class implements ILanguageDAO in the shared DAOHome registry, and
 * builds an instance through DomainFactory. The factory result is cast to ILanguageDAO, so a
 * registered class that does not implement it fails with ClassCastException.
 */
package com.cytelin.v21.star.persistence.language;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home for Language DAO
 */
public class LanguageDAOHome {

    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(ILanguageDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(ILanguageDAO.class, implementation);
    }

    public static ILanguageDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        return (ILanguageDAO)DomainFactory.getInstance(ILanguageDAO.class);
    }

}
