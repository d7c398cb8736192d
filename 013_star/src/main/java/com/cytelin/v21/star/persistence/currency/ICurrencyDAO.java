/*
 * Declares currency lookups that run inside a transaction context: one currency by its code, or a
 * paged search by code.
 */
package com.cytelin.v21.star.persistence.currency;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface ICurrencyDAO extends IDbDAO {
    CurrencyDTO fetchByCode(ITransactionContext ctx, String code) throws PersistenceException;
    /**
     * offset and limit select the page of the returned RecordBlock, and active is passed as an int
     * filter.
     */
    RecordBlock searchByCode(ITransactionContext ctx, String code, int offset, int limit, int active) throws PersistenceException;
}
