package com.cytelin.v21.star.domain.barcode;

import java.rmi.RemoteException;

/**
 * Factory for IBarCodePrefix, so callers never need the protected constructor.
 */
public class BarCodePrefixHome {

    /**
     * Default constructor
     */
    public BarCodePrefixHome() {
    }

    /**
     * Return the IBarCodePrefix interface of the <code>BarCodePrefix</code> class
     *
     * @return the IBarCodePrefix interface of the <code>BarCodePrefix</code> class
     * @throws com.itellium.jack.bo.BOException if the business object cannot be created
     * @throws RemoteException if a general error occurs in the underlying infrastructure
     */
    public static IBarCodePrefix create() throws com.itellium.jack.bo.BOException, RemoteException {
        // Each call builds a new BarCodePrefix; no instance is cached or shared.
        return new BarCodePrefix();
    }
}
