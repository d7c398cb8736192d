/*
 * Static factory that builds a new CustomPriceCheck on each call and returns it as
 * ICustomPriceCheck.
 */
package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class CustomPriceCheckHome
{
    /**
     * Create a new instance of CustomPriceCheck.
     */
    public static ICustomPriceCheck create() throws BOException, RemoteException
    {
        return new CustomPriceCheck();
    }
}
