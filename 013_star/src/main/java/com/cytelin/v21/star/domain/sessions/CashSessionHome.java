/*
 * Creates a new CashSession on each call and returns it as ICashSession.
 */
package com.cytelin.v21.star.domain.sessions;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class CashSessionHome {

  public static ICashSession create() throws BOException, RemoteException {
    return new CashSession();
  }
}
