/*
 * Supplies the application-user service by asking DomainFactory for the object keyed by
 * IApplicationUserService, since ApplicationUserService's constructor is protected.
 */
package com.cytelin.v21.star.maintenance.service.applicationuser;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class ApplicationUserServiceHome
{
    public static IApplicationUserService create()
        throws  BOException, RemoteException
    {
        DomainFactory.getInstance();
        // If the factory holds an object of another type under this key, this cast fails with
        // ClassCastException.
        IApplicationUserService applicationUserService = (IApplicationUserService)DomainFactory.getInstance( IApplicationUserService.class );
        return applicationUserService;
    }
}
