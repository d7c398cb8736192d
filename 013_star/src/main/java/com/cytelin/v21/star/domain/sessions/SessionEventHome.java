/*
 * Creates each ISessionEvent as a new SessionEvent, reaching its protected constructor from within
 * the package.
 */
package com.cytelin.v21.star.domain.sessions;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class SessionEventHome {

	public SessionEventHome() {
		super();
	}

	public static ISessionEvent create() throws BOException, RemoteException
	{
		return new SessionEvent();
	}
}
