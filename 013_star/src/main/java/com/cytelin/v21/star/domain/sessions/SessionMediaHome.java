/*
 * Returns a new SessionMedia on every create call, typed as ISessionMedia.
 */
package com.cytelin.v21.star.domain.sessions;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class SessionMediaHome {

	public static ISessionMedia create() throws BOException, RemoteException
	{
		return new SessionMedia();
	}
}
