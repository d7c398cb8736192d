/*
 * Hands out the IMenuItemService implementation that DomainFactory holds for that interface, cast
 * to the interface type.
 */
package com.cytelin.v21.star.maintenance.service.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class MenuItemServiceHome {

  /**
   * @return IMenuItemService
   * @throws BOException
   * @throws RemoteException
   */
  public static IMenuItemService create() throws BOException, RemoteException {
    // Its result is ignored; only the lookup keyed by IMenuItemService.class supplies the service.
    DomainFactory.getInstance();
    return (IMenuItemService) DomainFactory.getInstance(IMenuItemService.class);
  }
}
