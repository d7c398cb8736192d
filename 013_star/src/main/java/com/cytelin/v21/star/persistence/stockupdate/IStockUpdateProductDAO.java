/*
 * Fetches a StockUpdateProductDTO that matches a product, an org unit and a condition key within
 * the given transaction context. Lookup failures are reported as PersistenceException.
 */
package com.cytelin.v21.star.persistence.stockupdate;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IStockUpdateProductDAO extends IDbDAO {
	public StockUpdateProductDTO fetchByProductId(ITransactionContext aTransactionContext, PrimaryKey aProductEntityID, PrimaryKey anOrgUnitEntityID, PrimaryKey aConditionEntityID) throws PersistenceException;
}
