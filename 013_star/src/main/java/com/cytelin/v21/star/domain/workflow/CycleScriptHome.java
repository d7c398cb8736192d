/*
 * Factory that returns a new CycleScript on each call, as its constructor is protected.
 */
package com.cytelin.v21.star.domain.workflow;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class CycleScriptHome {

	public static ICycleScript create() throws BOException, RemoteException {
		return new CycleScript();
	}

}
