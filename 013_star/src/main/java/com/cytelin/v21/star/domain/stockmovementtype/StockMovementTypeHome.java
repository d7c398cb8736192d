package com.cytelin.v21.star.domain.stockmovementtype;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Factory for creating Stock movement type object
 */
public final class StockMovementTypeHome {

  /**
   * Creates an IStockMovementType object
   *
   * @return the newly created IStockMovementType reference.
   *
   * @exception BOException thrown if any error occurs
   * @exception RemoteException thrown if any error occurs or communicating with the server.
   */
  public static IStockMovementType create() throws BOException, RemoteException {
    // The constructor is protected and the class final, so outside the package this factory is the
    // way to get one; each call returns a new instance.
    return new StockMovementType();
  }
}
