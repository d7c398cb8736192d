/*
 * Factory whose create method returns a new ProductControl instance on every call.
 */
package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class ProductControlHome
{
	public static IProductControl create() throws BOException, RemoteException
	{
		return new ProductControl();
	}
}
