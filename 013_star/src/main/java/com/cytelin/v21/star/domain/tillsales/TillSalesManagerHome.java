/*
 * Factory that returns a new TillSalesManager on each call, typed as its interface.
 */
package com.cytelin.v21.star.domain.tillsales;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class TillSalesManagerHome {

    public static ITillSalesManager create() throws BOException, RemoteException {
        return new TillSalesManager();
    }
}
