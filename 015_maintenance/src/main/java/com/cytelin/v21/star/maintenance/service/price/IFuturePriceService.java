package com.cytelin.v21.star.maintenance.service.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.price.FuturePriceDTO;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * findByPriceControlID returns a raw Collection here, while FuturePriceService narrows it to
 * Collection<IPriceBEDTO>. Callers of the interface get no element type checking.
 */
public interface IFuturePriceService
{

	/**
	 * Find Future Prices by the Price Control Header
	 * 
	 * @param storeId
	 * @param priceControlID
	 * @return Future Prices
	 * @throws BOException 
	 */
	public Collection findByPriceControlID(PrimaryKey storeId, PrimaryKey priceControlID) 
			throws BOException;

	/**
	 * Find the FuturePriceDTO by PK
	 * 
	 * @param primaryKey - Future Price PK
	 * @return FuturePriceDTO
	 * @throws BOException 
	 */
	public FuturePriceDTO findByPrimaryKey(PrimaryKey primaryKey)
	        throws BOException,
	               RemoteException;	                                                                                                  		 
	
}
