/*
 * Returns the IMenuFunctionService implementation that DomainFactory holds for that interface,
 * cast to it.
 */
package com.cytelin.v21.star.maintenance.service.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class MenuFunctionServiceHome {

  /**
   * @return IMenuFunctionService
   * @throws BOException
   * @throws RemoteException
   */
  public static IMenuFunctionService create() throws BOException, RemoteException {
    // This call's result is discarded; only the class-keyed lookup below supplies the returned
    // service.
    DomainFactory.getInstance();
    return (IMenuFunctionService) DomainFactory.getInstance(IMenuFunctionService.class);
  }
}
