package com.cytelin.v21.star.domain.menu;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Contains all creation methods for MenuItem.
 */
public class MenuItemHome {
    /**
     * Creates an instance of a IMenuItem object
     *
     * @return new IMenuItem
     * @throws BOException     data tier problem
     * @throws RemoteException server problem
     */
    public static IMenuItem create() throws BOException, RemoteException {
        // Builds a new MenuItem on every call. Nothing is cached or shared between callers.
        return new MenuItem();
    }
}
