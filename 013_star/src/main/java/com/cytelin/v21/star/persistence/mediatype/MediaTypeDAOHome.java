/*
 * Static helpers that read and register the implementation class for IMediaTypeDAO in the shared
 * DAOHome, and obtain a DAO instance from DomainFactory keyed by the same interface. The factory
 * result is cast, so an object not implementing IMediaTypeDAO fails with ClassCastException.
 */
package com.cytelin.v21.star.persistence.mediatype;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class MediaTypeDAOHome {
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IMediaTypeDAO.class);
    }

    public static void setImplementation(Class dao) {
        DAOHome.getInstance().setImplementation(IMediaTypeDAO.class, dao);
    }

    public static IMediaTypeDAO create() throws PersistenceConfigException {
        return (IMediaTypeDAO) DomainFactory.getInstance().getInstance(IMediaTypeDAO.class);
    }
}
