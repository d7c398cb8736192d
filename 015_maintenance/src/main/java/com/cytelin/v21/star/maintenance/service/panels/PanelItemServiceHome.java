/*
 * Looks up the panel item service through the domain factory, keyed by its interface class.
 */
package com.cytelin.v21.star.maintenance.service.panels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class PanelItemServiceHome {
    public static IPanelItemService create()
            throws BOException, RemoteException {
        DomainFactory.getInstance();
        // The cast throws ClassCastException if the factory's object does not implement the
        // interface.
        IPanelItemService service = (IPanelItemService) DomainFactory.getInstance(
                        IPanelItemService.class);
        return service;	
    }	
}
