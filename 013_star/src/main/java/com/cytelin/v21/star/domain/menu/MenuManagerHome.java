package com.cytelin.v21.star.domain.menu;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Creation methods for the menu manager
 */
public class MenuManagerHome {

    /**
     * Creates an instance of a INewMenuManager
     *
     * @return a new INewMenuManager
     * @throws BOException     data tier problem
     * @throws RemoteException server problem
     */
    public static INewMenuManager create() throws
            BOException, RemoteException {
        // Builds a new NewMenuManager on every call. The manager has no fields, so an instance can
        // be dropped after use.
        return (INewMenuManager)new NewMenuManager();
    }

}
