/*
 * Factory that hands out PriceControl instances as IPriceControl, constructing a new one per call.
 */
package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class PriceControlHome
{
    public static IPriceControl create() throws BOException, RemoteException
    {
       return new PriceControl();
    }
}
