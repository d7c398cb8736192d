/*
 * Supplies the ISettlementTermService implementation registered with DomainFactory.
 */
package com.cytelin.v21.star.maintenance.service.settlementterm;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Home for obtaining the SettlementTermService
 *
 */
public class SettlementTermServiceHome {
	
	public static ISettlementTermService create() throws BOException, RemoteException {
		// Invoked before the typed lookup; its return value is ignored.
		DomainFactory.getInstance();
		return (ISettlementTermService) DomainFactory.getInstance(ISettlementTermService.class);
	}
}
