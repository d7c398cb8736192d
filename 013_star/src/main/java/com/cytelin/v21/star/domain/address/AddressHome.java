/*
 * Factory that builds a new Address on every call and returns it as IAddress.
 */
package com.cytelin.v21.star.domain.address;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class AddressHome {

  static public IAddress create() throws BOException, RemoteException {
    return new Address();
  }
}
