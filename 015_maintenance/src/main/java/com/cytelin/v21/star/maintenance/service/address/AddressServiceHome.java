package com.cytelin.v21.star.maintenance.service.address;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Interface between a remote service client and the service implementation.
 * 
 */
public class AddressServiceHome
{
    /**
     * Method will always return an IAddressService
     */
    public static IAddressService create() throws BOException, RemoteException
    {
        // The factory is fetched once without a type before the typed lookup, and that result is
        // discarded.
        DomainFactory.getInstance();
	    // The cast assumes the factory returns an IAddressService for this key. Any other type
	    // raises ClassCastException.
	    IAddressService service = (IAddressService) DomainFactory.getInstance(IAddressService.class);
        return service;
    }
}
