/*
 * Gives callers a new ProductPosition on each call, typed as its interface.
 */
package com.cytelin.v21.star.domain.sectionstructure;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class ProductPositionHome {
	public static IProductPosition create() throws BOException, RemoteException {
		return new ProductPosition();
	}
}
