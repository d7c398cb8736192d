/*
 * Static accessor that looks up ICycleTaskService in the DomainFactory singleton by interface,
 * keeping callers independent of CycleTaskService.
 */
package com.cytelin.v21.star.maintenance.service.workflow;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class CycleTaskServiceHome {
	public static ICycleTaskService create() throws BOException, RemoteException {
		DomainFactory factory = DomainFactory.getInstance();
		return (ICycleTaskService) factory.getInstance(ICycleTaskService.class);
	}
}
