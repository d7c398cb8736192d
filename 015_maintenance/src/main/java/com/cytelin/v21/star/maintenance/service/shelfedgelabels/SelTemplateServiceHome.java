package com.cytelin.v21.star.maintenance.service.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * This class provides a pointer to SelTemplate data services
 * based in the SelTemplateService.
 */

public class SelTemplateServiceHome {

	/**
	 * Returns a SelTemplate data service
	 * @throws RemoteException
	 */
	public static ISelTemplateService create() throws BOException,RemoteException{
		DomainFactory.getInstance();
		// The factory's result is cast to ISelTemplateService; callers get whatever implementation
		// the factory maps to it.
		return (ISelTemplateService)DomainFactory.getInstance(ISelTemplateService.class);
	}

}
