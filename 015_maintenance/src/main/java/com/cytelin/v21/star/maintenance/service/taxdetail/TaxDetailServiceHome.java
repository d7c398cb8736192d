/*
 * Looks up the ITaxDetailService implementation from the DomainFactory singleton on each create
 * call and returns it cast to the interface.
 */
package com.cytelin.v21.star.maintenance.service.taxdetail;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class TaxDetailServiceHome {
	
	public static ITaxDetailService create() throws BOException, RemoteException{
		DomainFactory f= DomainFactory.getInstance();
		ITaxDetailService service = (ITaxDetailService)f.getInstance(ITaxDetailService.class);
		return service;
	}

}
