/*
 * Returns a new SelfScanHeader on each call, typed as ISelfScanHeader, since its constructor is
 * protected.
 */
package com.cytelin.v21.star.domain.selfscan;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class SelfScanHeaderHome {

  public static ISelfScanHeader create() throws BOException, RemoteException {
    return new SelfScanHeader();
  }

}
