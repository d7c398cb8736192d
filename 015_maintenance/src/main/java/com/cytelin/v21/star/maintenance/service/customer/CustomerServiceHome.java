package com.cytelin.v21.star.maintenance.service.customer;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Callers obtain ICustomerService here. The cast relies on DomainFactory binding that interface to
 * a compatible implementation.
 */
public class CustomerServiceHome {
	/**
	 * Static factory method to create an instance of the service.
	 */
	public static ICustomerService create() throws BOException,	RemoteException {
		DomainFactory.getInstance();

		return (ICustomerService) DomainFactory.getInstance(ICustomerService.class);
	}
}
