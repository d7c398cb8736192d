package com.cytelin.v21.star.domain.person;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * The home interface used in the creation of IPersonOrgUnitLink business objects.
 */
public class PersonOrgUnitLinkHome
{
    /**
     * Each call returns a new instance, created through the protected constructor.
     */
    public static IPersonOrgUnitLink create()
        throws BOException, RemoteException
    {
        return new PersonOrgUnitLink();
    }
}
