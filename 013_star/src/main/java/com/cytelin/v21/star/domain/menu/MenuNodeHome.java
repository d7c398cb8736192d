package com.cytelin.v21.star.domain.menu;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Contains all creation methods for MenuNode.
 */
public class MenuNodeHome {
    /**
     * Creates an instance of a IMenuNode object
     *
     * @return new IMenuNode
     * @throws BOException     data tier problem
     * @throws RemoteException server problem
     */
    public static IMenuNode create() throws BOException, RemoteException {
        // Builds a new MenuNode on every call. The constructor is protected, so code outside the
        // package gets one here.
        return new MenuNode();
    }
}
