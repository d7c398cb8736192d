/*
 * Declares the typed stock movement type DAO, adding lookups by primary key and by constant. Both
 * take the caller's transaction context and return a StockMovementTypeDTO rather than a record
 * block.
 */
package com.cytelin.v21.star.persistence.stockmovementtype;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IStockMovementTypeDAO extends IDbDAO
{
    StockMovementTypeDTO findByPrimaryKey( ITransactionContext transactionContext, PrimaryKey primaryKey )
            throws PersistenceException;

    /**
     * Looks up the type by its int constant instead of its key.
     */
    StockMovementTypeDTO findByConst( ITransactionContext transactionContext, int constant )
            throws PersistenceException;

}
