/*
 * Declares two purchase order calculations, each run inside a transaction context the caller
 * supplies and keyed by store.
 */
package com.cytelin.v21.star.persistence.order;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;

/**
 * Interface for QtyOnOrder and NextDelDate calculations.
 */
public interface IPurchaseOrderCalculationsDAO extends IDbDAO
{
    public DateOnly fetchNextDeliveryDate(ITransactionContext tc, PrimaryKey orgStoreCode) throws PersistenceException;

    /**
     * Takes both a stock item key and a store key, and returns the quantity as a BigDecimal.
     */
    public BigDecimal calculateQtyOnOrder(ITransactionContext tc, PrimaryKey orgStockItemCode, PrimaryKey orgStoreCode) throws PersistenceException;
}
