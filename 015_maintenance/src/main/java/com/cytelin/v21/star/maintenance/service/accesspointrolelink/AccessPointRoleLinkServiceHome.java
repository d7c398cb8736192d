/*
 * Static factory that looks up the IAccessPointRoleLinkService implementation through
 * DomainFactory and returns it cast to that interface.
 */
package com.cytelin.v21.star.maintenance.service.accesspointrolelink;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class AccessPointRoleLinkServiceHome {

  public static IAccessPointRoleLinkService create() throws BOException, RemoteException {
      // The result of this call is discarded; only the class-keyed lookup below supplies the
      // returned service.
      DomainFactory.getInstance();
      return (IAccessPointRoleLinkService) DomainFactory.getInstance(
          IAccessPointRoleLinkService.class);
  }

}
