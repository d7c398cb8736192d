/*
 * Gets the ITaxDetailTransactionNumberService implementation through the DomainFactory singleton,
 * keyed by the interface class, and returns it cast to that interface; nothing is kept between
 * calls.
 */
package com.cytelin.v21.star.maintenance.service.taxdetail;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class TaxTransactionNumberServiceHome {
	
	public static ITaxDetailTransactionNumberService create() throws BOException, RemoteException{
		DomainFactory f= DomainFactory.getInstance();
		ITaxDetailTransactionNumberService service = (ITaxDetailTransactionNumberService)f.getInstance(ITaxDetailTransactionNumberService.class);
		return service;
	}

}
