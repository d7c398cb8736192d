package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Home class for creating a FuturePrice instance.
 */
public class FuturePriceHome
{
    /**
     * Create a new instance of FuturePrice.
     */
    public static IFuturePrice create() throws BOException, RemoteException
    {
        // Each call builds a new FuturePrice. Its constructor is protected, so outside callers use
        // this.
        return new FuturePrice();
    }
}
