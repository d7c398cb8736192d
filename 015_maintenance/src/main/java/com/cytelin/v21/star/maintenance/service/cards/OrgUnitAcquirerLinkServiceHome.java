/*
 * Supplies the org unit and acquirer link service through DomainFactory, looked up by the
 * IOrgUnitAcquirerLinkService class.
 */
package com.cytelin.v21.star.maintenance.service.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class OrgUnitAcquirerLinkServiceHome
{

  public static IOrgUnitAcquirerLinkService create() throws BOException, RemoteException
  {
    DomainFactory.getInstance();
    // The cast throws ClassCastException if the factory returns an object that does not implement
    // this interface.
    return (IOrgUnitAcquirerLinkService) DomainFactory.getInstance(IOrgUnitAcquirerLinkService.class);
  }
}
