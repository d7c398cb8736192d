/*
 * Business object for current prices that adds no behaviour of its own beyond its base class and
 * empty interface.
 */
package com.cytelin.v21.star.maintenance.service.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.BusinessObject;

import java.rmi.RemoteException;

public class CurrentPriceService extends BusinessObject
            implements ICurrentPriceService 
{
	/**
	 * Protected, so only this package and subclasses can construct it directly.
	 */
	protected CurrentPriceService()
		throws BOException,
			   RemoteException
	{}  
}
