package com.cytelin.v21.star.domain.taxgroup;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Class for creating a ITaxGroup
 *
 */
public class TaxGroupHome {
  
  /**
   * Create a new ITaxGroup
   *
   * @throws BOException If there is an error resolving the BO
   * @throws RemoteException If there is an exception in the RMI related layers
   */
  public static ITaxGroup create() throws BOException, RemoteException {
    // Each call builds a new TaxGroup. No instance is cached or shared.
    return new TaxGroup();
  }  
}
