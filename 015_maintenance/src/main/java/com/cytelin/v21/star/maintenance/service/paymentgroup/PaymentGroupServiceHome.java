/*
 * Returns the payment group service registered with the domain factory under its interface class,
 * after a no-argument getInstance call whose result is ignored.
 */
package com.cytelin.v21.star.maintenance.service.paymentgroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class PaymentGroupServiceHome {

	public static IPaymentGroupService create() throws BOException,RemoteException {
		DomainFactory.getInstance();
		IPaymentGroupService service = (IPaymentGroupService) DomainFactory.getInstance(IPaymentGroupService.class);
		return service;	
	}
}
