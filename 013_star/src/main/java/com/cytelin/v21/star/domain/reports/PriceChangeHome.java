/*
 * Factory that creates a fresh PriceChange on each call, typed as IPriceChange.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class PriceChangeHome {

     public static IPriceChange create() throws BOException, RemoteException {
          return new PriceChange();
     }

}
