package com.cytelin.v21.star.domain.supplier;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * A factory for SupplierManager objects.
 */
public class SupplierManagerHome {
    /**
     * Creates a new SupplierManager object.
     *
     * @return A new instance of SupplierManager
     *
     * @throws BOException
     * @throws RemoteException
     */
    public static ISupplierManager create() throws BOException, RemoteException {
        // Every call builds a new SupplierManager; no instance is cached or shared.
        return new SupplierManager();
    }
}
