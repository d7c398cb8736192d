package com.cytelin.v21.star.maintenance.service.panels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class PanelGroupServiceHome
{
    /**
     * Creates a PanelGroupService
     * @return The created PanelGroupService
     * @throws BOException
     * @throws RemoteException
     */
    public static IPanelGroupService create() throws BOException, RemoteException
	{
		// The instance returned by this call is discarded. The cast throws ClassCastException if
		// the factory gives back another type.
		DomainFactory.getInstance();
		return (IPanelGroupService)DomainFactory.getInstance(IPanelGroupService.class);
	}
}
