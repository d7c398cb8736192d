package com.cytelin.v21.star.maintenance.service.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

/**
 * fetchData returns a raw Collection. The total count and row limit are passed as separate ints
 * after the date and the two keys.
 */
public interface ISellingCodeCurrentPriceService
{

	/**
	 * 
	 * @param pDate
	 * @param pSelectedProductGroupID
	 * @param pOrgUnitID
	 * @param pTotalCount
	 * @param pRowLimit
	 * @return
	 * @throws BOException
	 * @throws RemoteException
	 */
	public Collection fetchData(Date 		pDate,
							 	PrimaryKey 	pSelectedProductGroupID,
								PrimaryKey 	pOrgUnitID,
								int 		pTotalCount,
								int 		pRowLimit)
	throws BOException,
			RemoteException;
	
}
