package com.cytelin.v21.star.maintenance.service.unitofmeasureconversion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.unitofmeasureconversion.UnitOfMeasureConversionHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.unitofmeasureconversion.UnitOfMeasureConversionDTO;

import java.rmi.RemoteException;

/**
 * UnitOfMeasureConversionService handles mapping UnitOfMeasureConversion data.
 *
 */
public final class UnitOfMeasureConversionService extends BusinessObject implements
		IUnitOfMeasureConversionService {

	/**
	 * No argument constructor.
	 * @throws RemoteException 
	 * @throws BOException 
	 */
	protected UnitOfMeasureConversionService() throws BOException, RemoteException {
		super();
	}

	/**
	 * Find a Unit Of Measure Conversion by matching from and to key ids.
	 * @param unomFromID from id
	 * @param unomToID to id
	 * @return the matching conversion
	 * @throws BOException
	 */
	public UnitOfMeasureConversionDTO findByFromAndToId(PrimaryKey unomFromID,
			PrimaryKey unomToID) throws BOException
	{
			UnitOfMeasureConversionDTO dto = null;
		
		try
		{
			// The interface declares only BOException, so a RemoteException is wrapped. A
			// BOException from the domain passes through unchanged.
			dto = UnitOfMeasureConversionHome.create().findByFromAndToId(unomFromID, unomToID);
		} 
		catch (RemoteException e)
		{
			throw new BOException(e);
		}
		
		// The result is returned as the domain lookup gives it, with no null check.
		return dto;
	}
}
