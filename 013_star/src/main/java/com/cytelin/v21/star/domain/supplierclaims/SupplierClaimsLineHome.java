package com.cytelin.v21.star.domain.supplierclaims;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Home interface class for SupplierClaimsLine business object
 */
public class SupplierClaimsLineHome {

	/**
	 * Create an Instance of SupplierClaimsLine.
	 * 
	 * @return ISupplierClaimsLine
	 * @throws BOException
	 *             Framework Exception
	 * @throws RemoteException
	 *             communications exception
	 */
	public static ISupplierClaimsLine create() throws BOException,
			RemoteException {
		// Each call constructs a new SupplierClaimsLine and nothing is cached or shared between
		// callers.
		return new SupplierClaimsLine();
	}
}
