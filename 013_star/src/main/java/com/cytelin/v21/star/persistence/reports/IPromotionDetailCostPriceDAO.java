/*
 * Declares one cost price query over a supplier range and one product, inside the caller's
 * transaction context. Dates are ints here, and no page bounds are passed.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IPromotionDetailCostPriceDAO extends IDbDAO
{
    RecordBlock findCostPrice(ITransactionContext tc, String fromSupplier, String toSupplier, String fromProduct,
            int fromDate, int toDate) throws PersistenceException;
}
