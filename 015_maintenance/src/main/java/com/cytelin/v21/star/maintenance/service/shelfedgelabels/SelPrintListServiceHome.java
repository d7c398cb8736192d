package com.cytelin.v21.star.maintenance.service.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Factory to return an instance of ISelPrintListService.
 *
 */
public class SelPrintListServiceHome {
	
	/**
	 * Returns an instance of ISelPrintListService, or an exception if it cannot be created. 
	 * 
	 * @return an instance of ISelPrintListService
	 * @throws BOException if the ISelPrintListService instance cannot be created
	 */
	public static ISelPrintListService create() throws BOException,RemoteException {
		DomainFactory.getInstance();
		// The factory's result is cast to the service interface; callers get whatever
		// implementation the factory maps to it.
		return (ISelPrintListService)DomainFactory.getInstance(ISelPrintListService.class);
	}

}
