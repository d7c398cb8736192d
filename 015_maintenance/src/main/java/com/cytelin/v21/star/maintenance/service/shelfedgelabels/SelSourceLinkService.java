package com.cytelin.v21.star.maintenance.service.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.shelfedgelabels.ISelSourceLink;
import com.cytelin.v21.star.domain.shelfedgelabels.SelSourceLinkHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelSourceLinkDTO;

import java.rmi.RemoteException;

/**
 * Implements the service layer for SelSourceLink.
 * 
 * @see ISelSourceLinkService
 */
public final class SelSourceLinkService extends BusinessObject implements ISelSourceLinkService
{
	/**
	 * Constructor for the SelSourceLinkService object
	 * 
	 * @throws BOException
	 */
	protected SelSourceLinkService() throws BOException,RemoteException
	{
	}

	/** Create a SelSourceLink DTO object in the database
	 *
	 * @param dto
	 * @return SelSourceLinkDTO
	 * @throws BOException
	 */
	public SelSourceLinkDTO create(SelSourceLinkDTO dto)
		throws BOException
	{
		// A RemoteException is logged and wrapped in BOException, so callers of this service
		// handle only BOException.
		try
		{
			ISelSourceLink selSourceLink = SelSourceLinkHome.create();
			return (selSourceLink.create(dto));
		}
		catch (RemoteException e)
		{
			log.error(e);
			throw new BOException (e);
		}
	}
	
	/** Find a SELSourceLink DTO object in the database for a given sourceType and sourceId
	 *
	 * @param sourceType
	 * @param sourceId
	 * @return SelSourceLinkDTO
	 * @throws BOException
	 */
	public SelSourceLinkDTO findBySourceTypeAndId(int sourceType, PrimaryKey sourceId)
		throws BOException
	{
		ISelSourceLink selSourceLink = null;
		try
		{
			// Remote errors are converted the same way as in create, so only BOException reaches
			// the caller.
			selSourceLink = SelSourceLinkHome.create();
			return (selSourceLink.findBySourceTypeAndId(sourceType, sourceId));
		}
		catch (RemoteException e)
		{
			log.error(e);
			throw new BOException (e);
		}
	}
	
	/** Find a SELSourceLink DTO object in the database for a given selbId
	 *
	 * @param selbId
	 * @return SelSourceLinkDTO
	 * @throws BOException
	 */
	public SelSourceLinkDTO findBySelbId(PrimaryKey selbId)
		throws BOException
	{
		ISelSourceLink selSourceLink = null;
		try
		{
			selSourceLink = SelSourceLinkHome.create();
			// getDescription in SelPrintBatchService reads a batch's source link through this
			// lookup and dereferences the result.
			return (selSourceLink.findBySelbId(selbId));
		}
		catch (RemoteException e)
		{
			log.error(e);
			throw new BOException (e);
		}
	}
}
