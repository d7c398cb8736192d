package com.cytelin.v21.star.maintenance.service.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;
import java.util.Date;

/**
 * Both fetches page through results with start index and block size. The first filters by product
 * group, taking the excluded group as a String but the included one as a PrimaryKey. The second
 * takes a cost centre ID instead of any group filter.
 */
public interface IPriceUpdateService
{

	/**
	 * 
	 * @param pOrganisationUnit
	 * @param pFromDate
	 * @param pToDate
	 * @param pStartIndex
	 * @param pBlockSize
	 * @param pExcludeProductGroupID
	 * @param pIncludeProductGroupID
	 * @return
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock fetchProductsForPriceUpdate(IOrganisationalUnitBE	pOrganisationUnit,
                                                   Date 					pFromDate,
                                                   Date 					pToDate,
												   int						pStartIndex,
												   int						pBlockSize,
												   String					pExcludeProductGroupID,
												   PrimaryKey				pIncludeProductGroupID) 
	throws BOException,
			RemoteException;
	
	
	/**
	 * 
	 * @param pOrganisationUnit
	 * @param pFromDate
	 * @param pToDate
	 * @param pStartIndex
	 * @param pBlockSize
	 * @param pCostCentreID
	 * @return
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock fetchProductsForPriceUpdateNoProductGroup(IOrganisationalUnitBE	pOrganisationUnit,
																 Date 					pFromDate,
																 Date					pToDate,
																 int					pStartIndex,
																 int					pBlockSize,
																 PrimaryKey				pCostCentreID)
	throws BOException,
			RemoteException;
}
