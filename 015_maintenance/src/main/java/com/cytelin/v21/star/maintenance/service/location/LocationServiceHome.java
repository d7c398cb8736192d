/*
 * Supplies ILocationService instances by asking DomainFactory for the ILocationService class and
 * casting the result to that interface.
 */
package com.cytelin.v21.star.maintenance.service.location;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class LocationServiceHome {

  public static ILocationService create() throws BOException, RemoteException {
    DomainFactory.getInstance();
    return (ILocationService) DomainFactory.getInstance(ILocationService.class);
  }

}
