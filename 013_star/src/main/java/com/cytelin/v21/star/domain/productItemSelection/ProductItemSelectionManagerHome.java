/*
 * Constructs a new ProductItemSelectionManager on every call, directly rather than through the
 * object factory the other homes use.
 */
package com.cytelin.v21.star.domain.productItemSelection;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class ProductItemSelectionManagerHome {

  public static IProductItemSelectionManager create() throws BOException, RemoteException {
    return new ProductItemSelectionManager();
  }
}
