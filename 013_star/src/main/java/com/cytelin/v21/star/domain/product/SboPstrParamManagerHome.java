package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class SboPstrParamManagerHome {

	/**
	 * Creates an SboPstrParamManager
	 * 
	 * @return Instance of the SboPstrParamManager 
	 */
	public static ISboPstrParamManager create() throws BOException, RemoteException {
		// Every call returns a new manager; the constructor is protected, so other packages must
		// obtain instances here.
		return new SboPstrParamManager();
	}
}
