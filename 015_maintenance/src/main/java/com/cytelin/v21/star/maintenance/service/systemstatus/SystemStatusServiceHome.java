/*
 * Supplies an ISystemStatusService by asking DomainFactory for the object it returns for that
 * interface class and casting it; create keeps no state between calls.
 */
package com.cytelin.v21.star.maintenance.service.systemstatus;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class SystemStatusServiceHome {
	public static ISystemStatusService create() throws BOException,RemoteException{
		DomainFactory f= DomainFactory.getInstance();
		ISystemStatusService service = (ISystemStatusService)DomainFactory.getInstance(ISystemStatusService.class);
		return service;
	}
}
