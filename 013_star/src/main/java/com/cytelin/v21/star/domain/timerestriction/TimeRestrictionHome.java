/*
 * Factory that builds a new TimeRestriction on each call and hands it back as ITimeRestriction.
 */
package com.cytelin.v21.star.domain.timerestriction;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class TimeRestrictionHome {

    public static ITimeRestriction create() throws BOException, RemoteException {
        return new TimeRestriction();
    }


}
