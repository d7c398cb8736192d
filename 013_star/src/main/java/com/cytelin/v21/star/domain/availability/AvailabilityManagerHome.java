package com.cytelin.v21.star.domain.availability;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * The single, concrete-implemented interface to the <code>AvailabilityManager</code> Business Object.
 *
 */
public class AvailabilityManagerHome {

    /**
     * Creates and returns an instance of a <code>AvailabilityManager</code> business object
     * which implements the <code>IAvailabilityManager</code> interface.
     *
     * @return A <code>AvailabilityManager</code> business object which implements the <code>IAvailabilityManager</code> interface.
     */
    public static IAvailabilityManager create() throws BOException, RemoteException {
        // Creates a new instance directly on each call, not through a factory registry.
        return new AvailabilityManager();
    }
}
