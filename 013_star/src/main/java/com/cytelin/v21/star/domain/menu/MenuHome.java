package com.cytelin.v21.star.domain.menu;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Creates Menu business objects
 */
public class MenuHome {

        /**
         * Create a new Menu BO
         *
         * @return  IMenu
         * @throws BOException
         * @throws RemoteException
         */
        public static IMenu create() throws BOException, RemoteException {
                // Each call constructs a new Menu; instances are not cached or shared between
                // callers.
                return new Menu();
        }

}
