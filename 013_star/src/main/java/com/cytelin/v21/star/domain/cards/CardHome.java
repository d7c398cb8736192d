package com.cytelin.v21.star.domain.cards;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Home object for creating domain objects.
 *
 */
public class CardHome {

    /**
     * @return ICard domain object.
     * @throws BOException if the object cannot be created.
     * @throws RemoteException due to the remote invocation.
     */
    public static ICard create() throws BOException, RemoteException {
        // Each call builds a new Card. The constructor is protected, so code outside this package
        // and its subclasses gets one only through here.
        return new Card();
    }

}
