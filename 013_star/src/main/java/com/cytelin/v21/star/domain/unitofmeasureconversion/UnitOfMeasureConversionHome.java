package com.cytelin.v21.star.domain.unitofmeasureconversion;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public final class UnitOfMeasureConversionHome
{
	/**
	 * Returns an instance of a <code>UnitOfMeasureConversion</code>. 
	 * 
	 * @return an instance of a <code>UnitOfMeasureConversion</code>.
	 * @throws BOException 
	 * 			 if an error occurs.
	 * @throws RemoteException 
	 *
	 */
	public static IUnitOfMeasureConversion create() throws BOException, RemoteException
	{	
		// Returns a new instance on every call; nothing is cached or shared between callers.
		return new UnitOfMeasureConversion();
	}
}
