package com.cytelin.v21.star.maintenance.service.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * Factory to return an instance of ISelSourceLinkService.
 *
 */
public class SelSourceLinkServiceHome 
{
	/**
	 * Returns an instance of ISelSourceLinkService, or an exception if it cannot be created. 
	 * 
	 * @return an instance of ISelSourceLinkService
	 * @throws BOException if the ISelSourceLinkService instance cannot be created
	 */
	public static ISelSourceLinkService create() throws BOException 
	{
		DomainFactory.getInstance();
		// Declares only BOException, which matches a service whose methods turn remote errors into
		// BOException.
		return (ISelSourceLinkService)DomainFactory.getInstance(ISelSourceLinkService.class);
	}
}
