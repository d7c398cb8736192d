/*
 * Creates delivery note line link objects by constructing a new DeliveryNoteLineLink each call.
 */
package com.cytelin.v21.star.domain.deliverynote;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class DeliveryNoteLineLinkHome
{
    public static IDeliveryNoteLineLink create()
    	throws BOException, RemoteException
    {
    	return new DeliveryNoteLineLink();
    }
}
