package com.cytelin.v21.star.domain.stockhistory;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Collection;

/**
 * Interface for a Business Object that is able to update the DW_STOCK_POSITIONS table with rows
 * for stock positions.
 */
public interface IDwStockPositionUpdater 
{
	/**
	 * Writes using the caller's transaction context, so its rows commit or roll back together with
	 * whatever else the caller does in that transaction.
	 */
	public void updateDwStockPositions(ITransactionContext txCtx, IOrganisationalUnitBE doh, Collection collStockPositions)
	throws BOException, PersistenceException;
}
