/*
 * Builds a new DwAverageSales per call, exposed only through IDwAverageSales.
 */
package com.cytelin.v21.star.domain.salesbasedordering;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public final class DwAverageSalesHome
{
  public static IDwAverageSales create() throws BOException, RemoteException
  {
    return new DwAverageSales();
  }
}
