/*
 * Factory that asks the DomainHome singleton for an ISellingCodeCurrentPrice implementation and
 * casts the result to that interface.
 */
package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DomainHome;

import java.rmi.RemoteException;

public class SellingCodeCurrentPriceHome {

	public SellingCodeCurrentPriceHome() {
	}

	public static ISellingCodeCurrentPrice create() throws BOException, RemoteException {
		return (ISellingCodeCurrentPrice) DomainHome
		.getInstance()
		.getInstance(ISellingCodeCurrentPrice.class);
	}

}
