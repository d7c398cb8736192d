/*
 * Factory that hands out a new AccessPointRoleLink behind the IAccessPointRoleLink interface,
 * reaching its protected constructor from the same package.
 */
package com.cytelin.v21.star.domain.accesspointrolelink;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class AccessPointRoleLinkHome {
  public static IAccessPointRoleLink create() throws BOException, RemoteException {
    return new AccessPointRoleLink();
  }
}
