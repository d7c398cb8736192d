package com.cytelin.v21.star.maintenance.service.barcodeprefix;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Home object for the BarCodePrefixService.
 */
public class BarCodePrefixServiceHome {
	public static IBarCodePrefixService create() throws BOException, RemoteException {
		// call getInstance to execute 1st time initialisation code
		DomainFactory.getInstance();
		// The cast works only if DomainFactory maps IBarCodePrefixService to an implementing
		// class. Otherwise a ClassCastException is thrown here.
		return (IBarCodePrefixService) DomainFactory.getInstance(IBarCodePrefixService.class);
	}
}
