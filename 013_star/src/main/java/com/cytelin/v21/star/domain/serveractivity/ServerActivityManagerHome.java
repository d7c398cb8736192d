/*
 * Factory returning a new ServerActivityManager on each call; its body throws neither of the
 * declared exceptions.
 */
package com.cytelin.v21.star.domain.serveractivity;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class ServerActivityManagerHome {
		
	public static IServerActivityManager create() throws BOException, RemoteException{
		return new ServerActivityManager();
	}

}
