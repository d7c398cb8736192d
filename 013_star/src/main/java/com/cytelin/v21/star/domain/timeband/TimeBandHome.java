/*
 * Factory returning a new TimeBand on each call, typed as ITimeBand.
 */
package com.cytelin.v21.star.domain.timeband;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class TimeBandHome {

    public static ITimeBand create() throws BOException, RemoteException {
        return new TimeBand();
    }


}
