/*
 * Obtains the delivery note line link service from the domain factory, looked up by its interface
 * class.
 */
package com.cytelin.v21.star.maintenance.service.deliverynote;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Factory for the DeliveryNoteLineLink application service (App service).
 */
public class DeliveryNoteLineLinkServiceHome {

    /**
     * The result of the first factory call is discarded; the object returned for the interface
     * class is cast and handed back, failing with ClassCastException if it does not implement the
     * interface.
     */
    public static IDeliveryNoteLineLinkService create()
        throws BOException, RemoteException {

        DomainFactory.getInstance();
        return (IDeliveryNoteLineLinkService) DomainFactory.getInstance(IDeliveryNoteLineLinkService.class);
    }
}
