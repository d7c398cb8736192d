/*
 * Static factory that returns a new ProductStockProfile, typed as IProductStockProfile, on every
 * call.
 */
package com.cytelin.v21.star.domain.stock;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public final class ProductStockProfileHome
{

    /**
     * create method
     * 
     * @return IProductStockProfile
     */
    public static IProductStockProfile create() throws BOException, RemoteException
    {
        // Constructor exceptions pass unchanged to the caller.
        return new ProductStockProfile();
    }
}
