/*
 * Supplies the IUserOrguLinkService implementation through DomainFactory, keyed by the interface
 * class, since UserOrguLinkService itself has only a protected constructor.
 */
package com.cytelin.v21.star.maintenance.service.applicationuser;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Home for UserOrguLinkService
 *
 */

public class UserOrguLinkServiceHome
{
    public static IUserOrguLinkService create()
        throws  BOException, RemoteException
    {
        DomainFactory.getInstance();
        // Despite its name, this variable holds the IUserOrguLinkService found for that key.
        IUserOrguLinkService applicationUserService = (IUserOrguLinkService)DomainFactory.getInstance( IUserOrguLinkService.class );
        return applicationUserService;
    }
}
