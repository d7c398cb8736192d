package com.cytelin.v21.star.maintenance.service.addresstype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * AddressTypeServiceHome class. This is the home class to deliver the remote services instances
 * [maintenance] application layer for [address module].
 */
public class AddressTypeServiceHome {

    /**
     * Creates and returns an instance to the remote interface of the requested remote service : IAddressTypeService.
     *
     * @return an instance of IAddressTypeService
     * @throws com.itellium.jack.bo.BOException if one service business error clearly identified occur
     * @throws java.rmi.RemoteException for any remote error
     */
    public static IAddressTypeService create()
            throws BOException, RemoteException {
        // The result of the no-argument call is discarded. The returned service comes from the
        // typed lookup.
        DomainFactory.getInstance();
        // This throws ClassCastException if the factory maps this interface to an object that does
        // not implement it.
        return (IAddressTypeService) DomainFactory.getInstance(IAddressTypeService.class);
    }
}
