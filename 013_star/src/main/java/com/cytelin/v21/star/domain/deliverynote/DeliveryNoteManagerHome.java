package com.cytelin.v21.star.domain.deliverynote;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Provides creation of an instance of the DeliveryNoteManager.
 *
 * @see com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteManager
 */
public class DeliveryNoteManagerHome {

    /**
     * @return a new delivery note manager
     * @throws BOException
     * @throws RemoteException
     */
    public static IDeliveryNoteManager create() throws BOException, RemoteException {
        // Each call returns a new, separate manager instance; nothing is cached or shared.
        return new DeliveryNoteManager();
    }
}
