/*
 * Obtains the stock positions service from DomainFactory: it calls the no-argument getInstance
 * first, then casts the interface-keyed lookup to IStockPositionsService.
 */
package com.cytelin.v21.star.maintenance.service.stockPositions;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class StockPositionsServiceHome {
  public static IStockPositionsService create() throws BOException, RemoteException {
    DomainFactory.getInstance();
    return (IStockPositionsService) DomainFactory.getInstance(IStockPositionsService.class);
  }
}
