package com.cytelin.v21.star.maintenance.service.centrallyhostedchanges;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Home class for Centrally Hosted Changes.
 * 
 */
public class CentrallyHostedChangesServiceHome
{
	/**
	 ** Creates a reference to the Centrally Hosted Changes service.
	 ** 
	 ** @return Reference to the Centrally Hosted Changes service.
	 ** 
	 ** @throws BOException                          an exception occurred during creation.
	 ** @throws RemoteException                      an exception occurred during creation.
	 **/
	public static ICentrallyHostedChangesService create() throws BOException, RemoteException
	{
		DomainFactory.getInstance();
		// The implementation is whatever DomainFactory maps to this interface. If that object does
		// not implement it, the cast throws ClassCastException, which is neither caught nor
		// declared.
		ICentrallyHostedChangesService centrallyHostedChangesService =
			(ICentrallyHostedChangesService) DomainFactory.getInstance (
				ICentrallyHostedChangesService.class);
		return centrallyHostedChangesService;
	}
}
