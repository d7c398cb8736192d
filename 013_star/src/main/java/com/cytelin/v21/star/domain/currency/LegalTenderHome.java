package com.cytelin.v21.star.domain.currency;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * LegalTenderHome
 */
public class LegalTenderHome
{
	/**
	 * New home pattern, used by various domain objects.
	 *
	 * @return ILegalTender
	 */	
	public static ILegalTender create() throws BOException, RemoteException
	{
		// Returns a new instance on every call; nothing is cached.
		return new LegalTender();
	}
}
