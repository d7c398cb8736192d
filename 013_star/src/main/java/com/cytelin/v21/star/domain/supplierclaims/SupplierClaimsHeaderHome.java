/*
 * Builds a new SupplierClaimsHeader on each call; constructor exceptions pass straight to the
 * caller.
 */
package com.cytelin.v21.star.domain.supplierclaims;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class SupplierClaimsHeaderHome {

  public static ISupplierClaimsHeader create() throws BOException, RemoteException {
    return new SupplierClaimsHeader();
  }

}
