package com.cytelin.v21.star.maintenance.service.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * @class DispatchNoteReadOnlyServiceHome
 */
public class DispatchNoteReadOnlyServiceHome {

	/**
	 * Create an instance of the service object. If the instance is to be exposed remotely, it should throw RemoteException.
	 */
	
	public static IDispatchNoteReadOnlyService create() throws BOException, RemoteException {
		DomainFactory.getInstance();
		// The cast throws ClassCastException unless the factory's instance for this interface
		// implements IDispatchNoteReadOnlyService.
		return (IDispatchNoteReadOnlyService) DomainFactory.getInstance(IDispatchNoteReadOnlyService.class);
	}

}
