/*
 * Obtains the delivery note header service by asking the domain factory for the object registered
 * under the service interface.
 */
package com.cytelin.v21.star.maintenance.service.deliverynote;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Factory for the Delivery Note application service (App service).
 */
public class DeliveryNoteHeaderServiceHome {

    /**
     * The result of the argument-less getInstance call is dropped; only the object returned for
     * the interface class is cast, so one that does not implement it throws ClassCastException.
     */
    public static IDeliveryNoteHeaderService create()
        throws BOException, RemoteException {

        DomainFactory.getInstance();
        return (IDeliveryNoteHeaderService) DomainFactory.getInstance(IDeliveryNoteHeaderService.class);
    }
}
