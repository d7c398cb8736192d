package com.cytelin.v21.star.domain.shelfedgelabels;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Constructor for the PrinterProperty class
 */
public class PrinterPropertyHome {

    /**
     * Construct printer property business object
     *
     * @return IPrinterProperty
     * @throws BOException on application error
     * @throws RemoteException on remote error
     */
    public static IPrinterProperty create() throws BOException,
            RemoteException {
        // The PrinterProperty constructor is protected, so this same-package factory is how other
        // packages obtain an instance.
        return new PrinterProperty();
    }
}
