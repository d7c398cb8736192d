package com.cytelin.v21.star.domain.person;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * The home interface used in the creation of IPerson business objects.
 */
public class PersonHome
{
    /**
     * Create an instance of IPerson.
     * @return An instance of IPerson.
     * @throws BOException
     */
    public static IPerson create()
        throws BOException, RemoteException
    {
        // Each call builds a new Person, so no instance is shared between callers.
        return new Person();
    }
}
