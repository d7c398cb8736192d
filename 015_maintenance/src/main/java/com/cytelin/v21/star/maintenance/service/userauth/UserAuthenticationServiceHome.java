/*
 * Returns, cast to the interface, the IUserAuthenticationService implementation that DomainFactory
 * supplies for that interface's class; nothing is cached here, so each call asks the factory
 * again.
 */
package com.cytelin.v21.star.maintenance.service.userauth;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class UserAuthenticationServiceHome
{
   /**
    * Returns a reference to the remote <c>UserAuthenticationService</c>.
    * 
    * @throws BOException
    * @throws RemoteException
    */
   public static IUserAuthenticationService create() throws BOException, RemoteException
   {
      DomainFactory.getInstance();
      return (IUserAuthenticationService) DomainFactory.getInstance(IUserAuthenticationService.class);
   }
}
