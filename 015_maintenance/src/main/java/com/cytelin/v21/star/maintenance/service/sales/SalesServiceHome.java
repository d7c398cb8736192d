package com.cytelin.v21.star.maintenance.service.sales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * This class implements a static factory method "create" that is used to create a Stub implementation of the 
 * {@link com.cytelin.v21.star.maintenance.service.sales.ISalesService} interface.
 */
public class SalesServiceHome  {

	public static ISalesService create() throws BOException, RemoteException {        
		// Return remote interface
        DomainFactory.getInstance();
		// This method declares BOException and RemoteException, although the shown body throws
		// neither. Callers must still catch or declare both.
		return (ISalesService ) DomainFactory.getInstance(com.cytelin.v21.star.maintenance.service.sales.ISalesService .class);
	}

}
