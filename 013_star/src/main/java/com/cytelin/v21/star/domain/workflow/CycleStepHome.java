/*
 * Factory that returns a new CycleStep on each call, as its constructor is protected.
 */
package com.cytelin.v21.star.domain.workflow;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class CycleStepHome {

	public static ICycleStep create() throws BOException, RemoteException {
		return new CycleStep();
	}

}
