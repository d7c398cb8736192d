package com.cytelin.v21.star.domain.supplier;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class SupplierPriceUpdateHome
{
    /**
     * Directly instantiates a SupplierPriceUpdate through its default constructor.
     */
    public static ISupplierPriceUpdate create (  ) throws BOException, RemoteException
    {
        // A new instance on every call, built directly rather than through ObjectFactory.
        return new SupplierPriceUpdate();
    }
}
