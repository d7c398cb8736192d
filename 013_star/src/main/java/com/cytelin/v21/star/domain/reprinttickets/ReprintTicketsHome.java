/*
 * Factory that gives callers a new ReprintTickets behind the IReprintTickets interface.
 */
package com.cytelin.v21.star.domain.reprinttickets;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class ReprintTicketsHome {
    public static IReprintTickets create() throws BOException, RemoteException {
        return new ReprintTickets();
    }
}
