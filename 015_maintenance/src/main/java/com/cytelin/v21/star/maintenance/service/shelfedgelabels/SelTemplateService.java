/*
 * Thin service over shelf edge label templates. Each method gets a new domain object from
 * SelTemplateHome and returns its result unchanged, with no caching, transaction or extra checks.
 */
package com.cytelin.v21.star.maintenance.service.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.shelfedgelabels.ISelTemplate;
import com.cytelin.v21.star.domain.shelfedgelabels.SelTemplateHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelTemplateDTO;

import java.rmi.RemoteException;

/**
 * Implementation of Sel Template Service.
 */
public class SelTemplateService extends BusinessObject implements
		ISelTemplateService {

	/**
	 * @throws RemoteException
	 * 
	 *
	 */
	protected SelTemplateService() throws BOException,RemoteException {
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.maintenance.service.shelfedgelabels.ISelTemplateService#fetchByPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey)
	 */
	public SelTemplateDTO fetchByPrimaryKey(PrimaryKey templateKey)
			throws BOException,RemoteException {
		
		return SelTemplateHome.create().fetchByPrimaryKey(templateKey);
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.maintenance.service.shelfedgelabels.ISelTemplateService#fetchLabelType(com.cytelin.v21.star.framework.persistence.PrimaryKey)
	 */
	public SelTemplateDTO fetchLabelType(PrimaryKey templateKey) throws BOException,RemoteException {
		// Takes the same key as fetchByPrimaryKey but uses a separate domain lookup, which decides
		// what part of the template gets filled in.
		return SelTemplateHome.create().fetchLabelType(templateKey);
		
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.maintenance.service.shelfedgelabels.ISelTemplateService#fetchAll(int, int)
	 */
	public RecordBlock fetchAll(int start, int blockSize) throws BOException,RemoteException {
		RecordBlock collection = null;
		ISelTemplate template = SelTemplateHome.create();
		// start and blockSize are passed through as given, so paging rules, such as whether start
		// counts from zero, belong to the domain object.
		collection = template.fetchAll(start, blockSize);

		return collection;
	}

}
