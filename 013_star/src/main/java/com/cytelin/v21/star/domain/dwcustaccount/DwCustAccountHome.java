/*
 * Builds a fresh DwCustAccount on each call and returns it only as IDwCustAccount.
 */
package com.cytelin.v21.star.domain.dwcustaccount;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class DwCustAccountHome {
    public static IDwCustAccount create() throws BOException, RemoteException {
        IDwCustAccount dwCustAccount = new DwCustAccount();
        return dwCustAccount;
    }
}
