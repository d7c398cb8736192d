/*
 * Static entry point for the dispatch note DAO: each method forwards to the shared DAOHome
 * instance, keyed by IDispatchNoteDAO.class, to read, replace or instantiate the registered
 * implementation.
 */
package com.cytelin.v21.star.persistence.dispatchnote;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home class used to access the dispatch note DAO class.
 *
 */
public class DispatchNoteDAOHome {

    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IDispatchNoteDAO.class);
    }

    public static void setImplementation(Class impl) {
        DAOHome.getInstance().setImplementation(IDispatchNoteDAO.class, impl);
    }

    /**
     * The created object is cast to IDispatchNoteDAO, so a registered class that does not
     * implement it fails with ClassCastException.
     */
    public static IDispatchNoteDAO create() throws PersistenceConfigException {
        return (IDispatchNoteDAO) DAOHome.getInstance().createInstance(IDispatchNoteDAO.class);
    }

}
