/*
 * Persists one stock update DTO within the caller's transaction context and reports failure as
 * PersistenceException.
 */
package com.cytelin.v21.star.persistence.stockupdate;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IStockUpdateDAO {
	
	void save(ITransactionContext transactionContext, IStockUpdateDTO dto) throws PersistenceException;

}
