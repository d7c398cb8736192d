package com.cytelin.v21.star.domain.device;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Factory class for creating instances of DevTypePersLink
 *
 */
 public class DevTypePersLinkHome {
 	/**
 	 * Each call returns a new, unshared instance.
 	 */
 	public static IDevTypePersLink create() throws BOException, RemoteException {
 		return new DevTypePersLink();
 	}
}
