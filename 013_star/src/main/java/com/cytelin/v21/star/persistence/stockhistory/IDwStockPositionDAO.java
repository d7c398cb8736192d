/*
 * Declares one write: save stores a stock position record using the given transaction context and
 * reports failure as PersistenceException.
 */
package com.cytelin.v21.star.persistence.stockhistory;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IDwStockPositionDAO
{

    public void save(ITransactionContext ctx, IDwStockPositionDTO dto)throws PersistenceException;

}
