package com.cytelin.v21.star.maintenance.service.reprinttickets;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Service Home
 */
public class ReprintTicketsServiceHome {
  /**
   * Creates the ReprintTickets service.
   *
   * @return IReprintTicketsService
   * @throws BOException     Business/system exception
   * @throws RemoteException RMI exception
   */
  public static IReprintTicketsService create() throws BOException, RemoteException {
    // The result of this no-argument call is discarded.
    DomainFactory.getInstance();
    // The cast throws ClassCastException if the factory's object for this interface does not
    // implement it.
    return (IReprintTicketsService) DomainFactory.getInstance(IReprintTicketsService.class);
  }

}
