/*
 * Factory returning a newly constructed Price as IPrice on each call to create.
 */
package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class PriceHome
{
    public static IPrice create() throws BOException, RemoteException
    {
       return new Price();
    }
}
