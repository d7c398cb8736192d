package com.cytelin.v21.star.maintenance.service.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * pPrimaryKey and pPrimaryKey2 share a type, so passing them in the wrong order still compiles.
 * fetchData returns a raw Collection.
 */
public interface IShelfEdgeLabelsPrintService
{
	/**
	 * 
	 * @param pProductGroupArray
	 * @param pPrimaryKey
	 * @param pPrimaryKey2
	 * @param pTotalCount
	 * @param pRowLimit
	 * @return
	 * @throws BOException
	 * @throws RemoteException
	 */
	public Collection fetchData(String[] 		pProductGroupArray, 
								PrimaryKey		pPrimaryKey,
								PrimaryKey		pPrimaryKey2,
								int				pTotalCount,
								int				pRowLimit)
	throws BOException,
			RemoteException;

}
