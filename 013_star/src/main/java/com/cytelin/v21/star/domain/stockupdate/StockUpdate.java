/*
 * StockUpdate gets its shared behaviour from StockUpdateBase and fulfils IStockUpdate. Its only
 * own member is a save override that ignores both of its arguments.
 */
package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.stockupdate.IStockUpdateDTO;

public class StockUpdate extends StockUpdateBase implements IStockUpdate {

	/**
	 * Does not persist anything and always returns 0.
	 */
	public int save(ITransactionContext transactionContext,
			IStockUpdateDTO stockUpdate)
			throws PersistenceException {
		return 0;
	}
	
}
