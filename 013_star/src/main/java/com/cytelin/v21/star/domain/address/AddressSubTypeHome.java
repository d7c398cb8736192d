/*
 * Factory that creates a new AddressSubType on each call and returns it as IAddressSubType.
 */
package com.cytelin.v21.star.domain.address;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class AddressSubTypeHome {
  static public IAddressSubType create() throws BOException, RemoteException {
    return new AddressSubType();
  }
}
