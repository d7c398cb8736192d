/*
 * Supplies ICurrencyRateService: the no-argument DomainFactory.getInstance() is called first with
 * its result ignored, then the object returned for the interface class is cast and handed back.
 */
package com.cytelin.v21.star.maintenance.service.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class CurrencyRateServiceHome
{
  public static ICurrencyRateService create() throws BOException, RemoteException
  {
    DomainFactory.getInstance();
    ICurrencyRateService currencyRateService = (ICurrencyRateService) DomainFactory.getInstance (ICurrencyRateService.class);
    return currencyRateService;
  }
}
