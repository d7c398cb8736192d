/*
 * Resolves the IMenuNodeService implementation that DomainFactory holds for that interface and
 * returns it cast to the interface.
 */
package com.cytelin.v21.star.maintenance.service.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class MenuNodeServiceHome {

  /**
   * @return IMenuNodeService
   * @throws BOException
   * @throws RemoteException
   */
  public static IMenuNodeService create() throws BOException, RemoteException {
    // The return value is discarded; the service comes only from the lookup keyed by
    // IMenuNodeService.class.
    DomainFactory.getInstance();
    return (IMenuNodeService) DomainFactory.getInstance(IMenuNodeService.class);
  }
}
