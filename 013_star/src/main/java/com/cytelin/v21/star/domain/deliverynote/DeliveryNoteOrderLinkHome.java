package com.cytelin.v21.star.domain.deliverynote;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Provides creation of an instance of DeliveryNoteOrderLink.
 * 
 * @see com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteOrderLink
 */
public class DeliveryNoteOrderLinkHome {

    /**
     * @return a new delivery note order link
     * @throws BOException
     * @throws RemoteException
     */
    public static IDeliveryNoteOrderLink create() throws BOException, RemoteException {
        // Each call returns a new, separate instance; nothing is cached or shared.
        return new DeliveryNoteOrderLink();
    }
}
