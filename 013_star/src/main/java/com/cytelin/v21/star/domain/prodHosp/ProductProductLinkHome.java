/*
 * Factory that returns a new ProductProductLink behind its interface on every call; being in the
 * same package lets it reach the protected constructor.
 */
package com.cytelin.v21.star.domain.prodHosp;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class ProductProductLinkHome {

	public ProductProductLinkHome() {
	}

	public static IProductProductLink create() throws BOException,
			RemoteException {
		return (IProductProductLink) new ProductProductLink();
	}

}
