/*
 * Factory returning a new DriveOffManager as IDriveOffManager; each call builds a fresh instance,
 * and the manager has no fields, so nothing is shared between callers.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class DriveOffManagerHome {

    /**
     * @return IDriveOffManager implementation
     * @throws RemoteException
     * @throws BOException
     */
	public static IDriveOffManager create()
			throws BOException, RemoteException {
		return new DriveOffManager();
	}
}
