/*
 * Supplies the card type service: it asks DomainFactory for the instance it returns for the
 * ICardTypeService class and casts the result to that interface.
 */
package com.cytelin.v21.star.maintenance.service.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class CardTypeServiceHome
{

  public static ICardTypeService create() throws BOException, RemoteException
  {
    DomainFactory.getInstance();
    return (ICardTypeService) DomainFactory.getInstance(ICardTypeService.class);
  }
}
