/*
 * Creates a new SessionDetail on each call and returns it as ISessionDetail.
 */
package com.cytelin.v21.star.domain.sessions;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class SessionDetailHome {

  public static ISessionDetail create() throws BOException, RemoteException {
    return new SessionDetail();
  }
}
