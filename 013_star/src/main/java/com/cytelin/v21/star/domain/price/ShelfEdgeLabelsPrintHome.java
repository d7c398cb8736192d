/*
 * Factory that asks the DomainHome singleton for an IShelfEdgeLabelsPrint implementation and casts
 * the result to that interface.
 */
package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DomainHome;

import java.rmi.RemoteException;

public class ShelfEdgeLabelsPrintHome {

	public ShelfEdgeLabelsPrintHome() {
	}

	public static IShelfEdgeLabelsPrint create() throws BOException, RemoteException {
		return (IShelfEdgeLabelsPrint) DomainHome
		.getInstance()
		.getInstance(IShelfEdgeLabelsPrint.class);
	}

}
