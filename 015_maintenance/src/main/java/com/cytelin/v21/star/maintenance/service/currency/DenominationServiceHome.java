/*
 * Supplies IDenominationService: the no-argument DomainFactory.getInstance() is called first and
 * its result unused, then the object returned for the interface class is cast and returned.
 */
package com.cytelin.v21.star.maintenance.service.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class DenominationServiceHome
{
  public static IDenominationService create() throws BOException, RemoteException
  {
    DomainFactory.getInstance();
    IDenominationService denominationService = (IDenominationService)DomainFactory.getInstance (IDenominationService.class);
    return denominationService;
  }
}
