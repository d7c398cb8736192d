/*
 * Static accessor that gets the ICycleStepService from the DomainFactory singleton by interface,
 * so callers never name the implementing class.
 */
package com.cytelin.v21.star.maintenance.service.workflow;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class CycleStepServiceHome {
	public static ICycleStepService create() throws BOException, RemoteException {
		DomainFactory factory = DomainFactory.getInstance();
		return (ICycleStepService) factory.getInstance(ICycleStepService.class);
	}
}
