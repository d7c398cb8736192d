/*
 * Gets the IPriceControlService implementation from DomainFactory and casts it to the interface,
 * so callers only need create().
 */
package com.cytelin.v21.star.maintenance.service.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class PriceControlServiceHome {

  public static IPriceControlService create() throws BOException, RemoteException {
    DomainFactory.getInstance();

    return (IPriceControlService) DomainFactory.getInstance(IPriceControlService.class);
  }

}
