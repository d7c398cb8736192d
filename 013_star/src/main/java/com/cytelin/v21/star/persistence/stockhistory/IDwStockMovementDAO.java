/*
 * Contract for saving stock movement DTOs one at a time or as a collection; DwStockMovementDAO
 * implements both by inserting.
 */
package com.cytelin.v21.star.persistence.stockhistory;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Collection;

public interface IDwStockMovementDAO {
    public void save(ITransactionContext transactionContext, Collection dtos) throws PersistenceException;

    public void save(ITransactionContext transactionContext, IDwStockMovementDTO dto) throws PersistenceException;
}
