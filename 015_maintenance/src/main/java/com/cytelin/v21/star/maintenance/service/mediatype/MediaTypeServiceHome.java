/*
 * Static lookup returning the IMediaTypeService implementation held by DomainFactory, cast to the
 * interface, after a no-argument getInstance() call whose result is discarded.
 */
package com.cytelin.v21.star.maintenance.service.mediatype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Factory to obtain the MediaType service from the DomainFactory
 */
public class MediaTypeServiceHome {
    public static IMediaTypeService create() throws BOException,RemoteException {
    	DomainFactory.getInstance();
        return (IMediaTypeService)DomainFactory.getInstance(IMediaTypeService.class);
    }
}
