/*
 * Factory that creates a new AddressType on each call and returns it as IAddressType.
 */
package com.cytelin.v21.star.domain.address;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class AddressTypeHome {
  static public IAddressType create() throws BOException, RemoteException {
    return new AddressType();
  }
}
