/*
 * Builds a new DwActualSales per call, exposed only through IDwActualSales.
 */
package com.cytelin.v21.star.domain.salesbasedordering;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public final class DwActualSalesHome
{
  public static IDwActualSales create() throws BOException, RemoteException
  {
    return new DwActualSales();
  }
}
