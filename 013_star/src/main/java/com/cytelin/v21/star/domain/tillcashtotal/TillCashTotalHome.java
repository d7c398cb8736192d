package com.cytelin.v21.star.domain.tillcashtotal;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Provides access to an ITillCashTotal business object.
 */
public class TillCashTotalHome 
{

    /**
     * Creates a new TillCashTotal session.
     *
     * @return TillCashTotal session interface
     *
     * @throws BOException
     * @throws RemoteException
     */
    public static ITillCashTotal create() throws BOException, RemoteException
    {
        // Needed outside this package because the constructor is package-private. Every call
        // returns a new instance.
        return new TillCashTotal();
    }
}
