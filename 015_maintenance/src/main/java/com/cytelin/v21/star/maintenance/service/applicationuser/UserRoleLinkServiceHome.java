/*
 * Supplies the IUserRoleLinkService implementation through DomainFactory, keyed by the interface
 * class, so UserRoleLinkService's protected constructor is not called directly.
 */
package com.cytelin.v21.star.maintenance.service.applicationuser;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class UserRoleLinkServiceHome
{
    public static IUserRoleLinkService create()
        throws  BOException, RemoteException
    {
        DomainFactory.getInstance();
        // If another object type is stored under this key, the cast fails with ClassCastException.
        IUserRoleLinkService userRoleLinkService = (IUserRoleLinkService)DomainFactory.getInstance( IUserRoleLinkService.class );
        return userRoleLinkService;
    }
}
