/*
 * Builds a new TypicalSales per call, exposed only through ITypicalSales.
 */
package com.cytelin.v21.star.domain.salesbasedordering;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public final class TypicalSalesHome
{
  public static ITypicalSales create() throws BOException, RemoteException
  {
    return new TypicalSales();
  }
}
