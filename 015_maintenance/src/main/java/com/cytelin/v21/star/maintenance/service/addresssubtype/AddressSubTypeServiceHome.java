package com.cytelin.v21.star.maintenance.service.addresssubtype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * AddressSubTypeServiceHome class. This is the home class to deliver the remote services instances
 * [maintenance] application layer for [address module].
 */
public class AddressSubTypeServiceHome {

    /**
     * Creates and returns an instance to the remote interface of the requested remote service : IAddressSubTypeService.
     *
     * @return an instance of IAddressSubTypeService
     * @throws com.itellium.jack.bo.BOException if one service business error clearly identified occur
     * @throws java.rmi.RemoteException for any remote error
     */
    public static IAddressSubTypeService create()
            throws BOException, RemoteException {
        // The no-argument call's result is discarded. The service handed out is whatever the
        // factory returns for IAddressSubTypeService.
        DomainFactory.getInstance();
        // This throws ClassCastException if the factory returns an object that does not implement
        // this interface.
        return (IAddressSubTypeService) DomainFactory.getInstance(IAddressSubTypeService.class);
    }
}
