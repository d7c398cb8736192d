package com.cytelin.v21.star.domain.panels;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * This class exists simply to provide a home to access PanelGroup business object functionality using static methods
 *
 */
public class PanelGroupHome {
	/**
	 * Returns a new PanelGroup on every call; nothing is cached.
	 */
	public static IPanelGroup create() throws BOException, RemoteException {
		return new PanelGroup();
	}
}
