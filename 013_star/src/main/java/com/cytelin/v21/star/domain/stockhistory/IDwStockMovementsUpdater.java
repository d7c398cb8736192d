package com.cytelin.v21.star.domain.stockhistory;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Collection;

/**
 * Interface for a Business Object that is able to update the DW_STOCK_MOVMENTS table with rows
 * for stock movements.
 */
public interface IDwStockMovementsUpdater 
{
	/**
	 * Writes using the caller's transaction context, so its rows commit or roll back together with
	 * whatever else the caller does in that transaction.
	 */
	public void updateDwStockMovements(ITransactionContext txCtx, IOrganisationalUnitBE orgUnit, Collection collMovements)
	throws BOException, PersistenceException;
}
