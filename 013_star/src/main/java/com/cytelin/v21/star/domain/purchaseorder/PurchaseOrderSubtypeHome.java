/*
 * Static factory that constructs PurchaseOrderSubtype directly, with no object factory lookup.
 */
package com.cytelin.v21.star.domain.purchaseorder;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class PurchaseOrderSubtypeHome
{

    public static IPurchaseOrderSubtype create() throws BOException, RemoteException
    {
        return new PurchaseOrderSubtype();
    }
}
