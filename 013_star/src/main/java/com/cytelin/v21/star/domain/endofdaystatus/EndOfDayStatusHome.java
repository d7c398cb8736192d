package com.cytelin.v21.star.domain.endofdaystatus;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Creates the end of day status business object.
 */
public class EndOfDayStatusHome {

    public static IEndOfDayStatus create() throws BOException, RemoteException {
        return new EndOfDayStatus();
    }
}
