package com.cytelin.v21.star.maintenance.service.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Factory to return an instance of ISelPrintBatchService.
 *
 */
public class SelPrintBatchServiceHome {
	
	/**
	 * Returns an instance of ISelPrintBatchService, or an exception if it cannot be created. 
	 * 
	 * @return an instance of ISelPrintBatchService
	 * @throws BOException if the ISelPrintBatchService instance cannot be created
	 */
	public static ISelPrintBatchService create() throws BOException,RemoteException {
		DomainFactory.getInstance();
		// The factory's result is cast to the service interface; callers get whatever
		// implementation the factory maps to it.
		return (ISelPrintBatchService)DomainFactory.getInstance(ISelPrintBatchService.class);
	}

}
