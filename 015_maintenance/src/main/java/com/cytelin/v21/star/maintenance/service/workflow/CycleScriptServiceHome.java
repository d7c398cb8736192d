/*
 * Static entry point that asks the DomainFactory singleton for whatever object it maps to
 * ICycleScriptService, so callers depend only on the interface.
 */
package com.cytelin.v21.star.maintenance.service.workflow;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class CycleScriptServiceHome {
	public static ICycleScriptService create() throws BOException, RemoteException {
		DomainFactory factory = DomainFactory.getInstance();
		return (ICycleScriptService) factory.getInstance(ICycleScriptService.class);
	}
}
