/*
 * Returns a new NewSupplierManager on each call; no instance is cached or shared between callers.
 */
package com.cytelin.v21.star.domain.supplier;

import com.cytelin.v21.star.framework.common.exception.BOException;

import java.rmi.RemoteException;

public class NewSupplierManagerHome {

	public static INewSupplierManager create() throws BOException, RemoteException
	{
		return new NewSupplierManager();
	}
	
}
