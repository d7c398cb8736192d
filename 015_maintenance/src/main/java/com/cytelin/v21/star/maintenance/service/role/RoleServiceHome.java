package com.cytelin.v21.star.maintenance.service.role;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Service Home
 */
public class RoleServiceHome {
  /**
   * Creates the Role service.
   *
   * @return IRoleService
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  public static IRoleService create() throws BOException, RemoteException {
    // The result of this no-argument call is discarded.
    DomainFactory.getInstance();
    // Throws ClassCastException if the factory's object for IRoleService does not implement it.
    return (IRoleService) DomainFactory.getInstance(IRoleService.class);
  }

}
