/*
 * Supplies ILoyaltyParamsService instances by asking DomainFactory for that interface's class and
 * casting the result to the interface.
 */
package com.cytelin.v21.star.maintenance.service.loyalty;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class LoyaltyParamsServiceHome {

  public static ILoyaltyParamsService create() throws BOException, RemoteException {
    DomainFactory.getInstance();
    return (ILoyaltyParamsService) DomainFactory.getInstance(ILoyaltyParamsService.class);
  }

}
