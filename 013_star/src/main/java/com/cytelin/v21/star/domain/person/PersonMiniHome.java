package com.cytelin.v21.star.domain.person;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * The home interface used in the creation of IPersonMini business objects.
 */
public class PersonMiniHome
{
    /**
     * Create an instance of IPersonMini.
     * @return An instance of IPersonMini.
     * @throws BOException
     */
    public static IPersonMini create()
        throws BOException, RemoteException
    {
        // Each call builds a new PersonMini, so no instance is shared between callers.
        return new PersonMini();
    }
}
