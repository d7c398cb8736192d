/*
 * Creates CashSessionManager instances, a new one per call. Outside code gets the public
 * interface, while this package also gets the private operations.
 */
package com.cytelin.v21.star.domain.cashsession;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public final class CashSessionManagerHome
{
    public static ICashSessionManager create() throws BOException, RemoteException
    {
        return new CashSessionManager();
    }

    protected static ICashSessionManagerPrivate createPrivate() throws BOException, RemoteException
    {
        return new CashSessionManager();
    }
}
