/*
 * Supplies ICurrencyService: the no-argument DomainFactory.getInstance() runs first and its result
 * is discarded, then the typed lookup is cast to the interface and returned.
 */
package com.cytelin.v21.star.maintenance.service.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class CurrencyServiceHome
{
  public static ICurrencyService create() throws BOException, RemoteException
  {
    DomainFactory.getInstance();
    ICurrencyService currencyService = (ICurrencyService) DomainFactory.getInstance (ICurrencyService.class);
    return currencyService;
  }
}
