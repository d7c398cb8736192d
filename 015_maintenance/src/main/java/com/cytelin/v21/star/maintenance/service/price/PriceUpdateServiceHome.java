/*
 * Gets the IPriceUpdateService implementation from DomainFactory and casts it to the interface for
 * callers.
 */
package com.cytelin.v21.star.maintenance.service.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class PriceUpdateServiceHome {

  public static IPriceUpdateService create() throws BOException, RemoteException {
    DomainFactory.getInstance();

    return (IPriceUpdateService) DomainFactory.getInstance(IPriceUpdateService.class);
  }

}
