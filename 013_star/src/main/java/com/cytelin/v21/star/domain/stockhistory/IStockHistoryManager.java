/*
 * Declares the two sync calls that StockHistoryManager implements for one organisational unit.
 */
package com.cytelin.v21.star.domain.stockhistory;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.exception.BOException;

public interface IStockHistoryManager 
{
	public void updateDwStockMovements(IOrganisationalUnitBE ou) throws BOException;
	
	/**
	 * Both calls return early when the unit's inventory module is off.
	 */
	public void updateDwProductStockMovements(IOrganisationalUnitBE doh) throws BOException;
}
