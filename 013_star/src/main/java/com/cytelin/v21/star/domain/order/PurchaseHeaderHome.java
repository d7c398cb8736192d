package com.cytelin.v21.star.domain.order;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Provides factory methods to obtain PurchaseHeader business objects.
 */
public class PurchaseHeaderHome
{

    /**
     * Creates a new PurchaseHeader.
     */
    public static IPurchaseHeader create()
      throws BOException, RemoteException
    {
        // Every call builds a new instance; nothing is cached or shared.
        return new PurchaseHeader();
    }

}
