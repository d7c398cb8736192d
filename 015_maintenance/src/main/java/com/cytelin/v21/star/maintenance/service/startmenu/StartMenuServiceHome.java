/*
 * Obtains the start menu service from DomainFactory: it calls the no-argument getInstance first,
 * then casts the typed lookup.
 */
package com.cytelin.v21.star.maintenance.service.startmenu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class StartMenuServiceHome {
  public static IStartMenuService create() throws BOException, RemoteException {
    DomainFactory.getInstance();
    return (IStartMenuService) DomainFactory.getInstance(IStartMenuService.class);
  }
}
