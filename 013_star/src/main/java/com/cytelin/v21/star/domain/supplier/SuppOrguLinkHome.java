/*
 * Factory that returns a new SuppOrguLink, typed as ISuppOrguLink, on each call.
 */
package com.cytelin.v21.star.domain.supplier;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class SuppOrguLinkHome {

	static public ISuppOrguLink create() throws BOException, RemoteException {
		return new SuppOrguLink();
	}

}
