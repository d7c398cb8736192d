package com.cytelin.v21.star.domain.panels;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * this class exists simply to provide a home to access Panel business object functionality using static methods
 *
 */
public class PanelHome {
	/**
	 * Returns a new Panel on every call, the same as calling its public constructor.
	 */
	public static IPanel create() throws BOException, RemoteException {
		return new Panel();
	}
}
