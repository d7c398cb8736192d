package com.cytelin.v21.star.persistence.suggestedorder;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * StockProfileDAO.delete calls this with the same transaction context it uses for the profile
 * itself.
 */
public interface ISuggestedOrderAuditDAO {
	/**
	 * Marks all suggested orders in the stock profile as deleted.
	 * @param transactionContext transaction context
	 * @param stockProfileDTO the stock profile
	 * @throws PersistenceException when DB exception occurs
	 */
	public void deleteStockProfile(ITransactionContext transactionContext, IStockProfileDTO stockProfileDTO) throws PersistenceException;
}
