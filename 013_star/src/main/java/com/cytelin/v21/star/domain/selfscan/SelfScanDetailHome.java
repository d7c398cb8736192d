/*
 * Returns a new SelfScanDetail on each call, typed as ISelfScanDetail, since its constructor is
 * protected.
 */
package com.cytelin.v21.star.domain.selfscan;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class SelfScanDetailHome {

  public static ISelfScanDetail create() throws BOException, RemoteException {
    return new SelfScanDetail();
  }

}
