/*
 * Factory that returns a new StockCard, whose constructor is protected, as an IStockCard.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class StockCardHome {
	
	public StockCardHome()
	{
		
	}
	
	public static IStockCard create() throws BOException, RemoteException {
		return new StockCard();
	}
}
