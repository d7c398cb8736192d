package com.cytelin.v21.star.domain.supplier;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Product Unit of purchase business entity home
 */
public class ProdUnitOfPurchHome
{
    /**
     * Creates IProdUnitOfPurch business entity
     * @return IProdUnitOfPurch
     */
    public static IProdUnitOfPurch create() throws BOException, RemoteException
    {
        // Returns a new instance per call; the constructor may throw BOException or
        // RemoteException.
        return new ProdUnitOfPurch();
    }
}
