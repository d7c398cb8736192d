package com.cytelin.v21.star.domain.readonly;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class SupplierReadOnlyHome {

	/**
	 * Factory method for creating instances of SupplierReadOnly
	 * 
	 * @return an instance of ISupplierReadOnly
	 * @throws BOException
	 * @throws RemoteException
	 */
	public static ISupplierReadOnly create() throws BOException, RemoteException {
		// Returns a new SupplierReadOnly on every call, exposed only through ISupplierReadOnly.
		return new SupplierReadOnly();
	}

}
