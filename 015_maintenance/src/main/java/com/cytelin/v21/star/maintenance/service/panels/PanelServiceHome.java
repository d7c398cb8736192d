/*
 * Looks up the panel service through the domain factory, keyed by its interface class, and returns
 * it cast to that interface.
 */
package com.cytelin.v21.star.maintenance.service.panels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class PanelServiceHome {
    
    public static IPanelService create()
        throws BOException, RemoteException {
			
        DomainFactory.getInstance();
        IPanelService service = (IPanelService) DomainFactory.getInstance(
                        IPanelService.class);
        return service;	
    }	
}
