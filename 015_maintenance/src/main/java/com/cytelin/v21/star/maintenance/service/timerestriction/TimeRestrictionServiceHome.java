package com.cytelin.v21.star.maintenance.service.timerestriction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * TimeRestrictionServiceHome
 */
public class TimeRestrictionServiceHome {
    /**
     * Creates a new ITimeRestrictionService instance
     *
     * @throws RemoteException - thrown by implemented interface
     * @throws BOException
     */
    public static ITimeRestrictionService create()
        throws BOException, RemoteException {
        DomainFactory.getInstance();
        // The cast assumes DomainFactory returns an implementation for this interface class. Any
        // other type fails here with ClassCastException.
        return (ITimeRestrictionService) DomainFactory.getInstance(ITimeRestrictionService.class);
    }
}
