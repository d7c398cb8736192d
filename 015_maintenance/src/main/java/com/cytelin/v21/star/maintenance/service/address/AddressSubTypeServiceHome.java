package com.cytelin.v21.star.maintenance.service.address;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Interface between a remote service client and the service implementation.
 * 
 */
public class AddressSubTypeServiceHome
{
    /**
     * Method will always return an IAddressSubTypeService
     */
    public static IAddressSubTypeService create() throws BOException, RemoteException
    {
        // The factory is fetched once without a type before the typed lookup, and that result is
        // discarded. The cast assumes an IAddressSubTypeService comes back.
        DomainFactory.getInstance();
	    IAddressSubTypeService service = (IAddressSubTypeService) DomainFactory.getInstance(IAddressSubTypeService.class);
        return service;
    }
}
