package com.cytelin.v21.star.maintenance.service.activity;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Interface between a remote service client and the service implementation.
 * 
 */
public class ActivityServiceHome
{
    /**
     * Method will always return an IActivityService
     */
    public static IActivityService create() throws BOException, RemoteException
    {
        // The factory is fetched once without a type before the typed lookup, and that result is
        // discarded.
        DomainFactory.getInstance();
	    // The cast assumes the factory returns an IActivityService for this key. Any other type
	    // raises ClassCastException.
	    IActivityService service = (IActivityService) DomainFactory.getInstance(IActivityService.class);
        return service;
    }
}
