/*
 * Declares denomination queries inside a transaction context. Paged RecordBlock results come back
 * for one currency's denominations, a name search within a currency, or a name search across all
 * currencies. A single DenominationDTO comes back as the smallest denomination of a currency.
 */
package com.cytelin.v21.star.persistence.currency;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IDenominationDAO extends IDbDAO {
    RecordBlock fetchByCurrency(ITransactionContext tranCtx, PrimaryKey primaryKey, int offset, int limit)
            throws PersistenceException;
    RecordBlock searchWithinCurrency(ITransactionContext tranCtx, PrimaryKey currencyKey, String name, int offset, int limit, int type)
            throws PersistenceException;
    RecordBlock searchByName(ITransactionContext tranCtx, String name, int offset, int limit, int type)
            throws PersistenceException;
    /**
     * Returns one DTO instead of a RecordBlock, so it has no paging arguments.
     */
    DenominationDTO fetchSmallestForCurrency(ITransactionContext tranCtx, PrimaryKey key)
            throws PersistenceException;
}
