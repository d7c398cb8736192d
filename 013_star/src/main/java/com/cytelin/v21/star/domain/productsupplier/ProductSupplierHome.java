/*
 * Creates a new ProductSupplier on each call and returns it as IProductSupplier.
 */
package com.cytelin.v21.star.domain.productsupplier;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class ProductSupplierHome
{
  public static IProductSupplier create()
    throws BOException, RemoteException
  {
    return new ProductSupplier();
  }
}
