/*
 * Obtains the stock position movement service from DomainFactory: it calls the no-argument
 * getInstance first and drops its result, then casts the typed lookup to the interface.
 */
package com.cytelin.v21.star.maintenance.service.stockPositionMovement;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class StockPositionMovementServiceHome {
  public static IStockPositionMovementService create() throws BOException, RemoteException {
    DomainFactory.getInstance();
    return (IStockPositionMovementService) DomainFactory.getInstance(IStockPositionMovementService.class);
  }
}
