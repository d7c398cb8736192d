/*
 * Obtains the delivery note order link service from the domain factory, looked up by its interface
 * class.
 */
package com.cytelin.v21.star.maintenance.service.deliverynote;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Factory for the DeliveryNoteOrderLink application service (App service).
 */
public class DeliveryNoteOrderLinkServiceHome {

    /**
     * The result of the first factory call is discarded; the object returned for the interface
     * class is cast and handed back, failing with ClassCastException if it does not implement the
     * interface.
     */
    public static IDeliveryNoteOrderLinkService create()
        throws BOException, RemoteException {

        DomainFactory.getInstance();
        return (IDeliveryNoteOrderLinkService) DomainFactory.getInstance(IDeliveryNoteOrderLinkService.class);
    }
}
