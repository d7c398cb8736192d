/*
 * Declares exchange-rate queries that run inside a transaction context, each returning a
 * RecordBlock: rates tied to one legal tender key, or a paged search by base and quote currency.
 */
package com.cytelin.v21.star.persistence.currency;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface ICurrencyRateDAO extends IDbDAO {
    public RecordBlock fetchByLegalTender(ITransactionContext ctx, PrimaryKey legalTenderKey, int rateType, int currencyType) throws PersistenceException;
    /**
     * Besides the two currency codes, this takes a rate type, a set code, offset and limit for
     * paging, and an int active flag.
     */
    public RecordBlock searchByBaseCurrency(ITransactionContext ctx, String baseCurrency, String quoteCurrency, int rateType, String setCode, int offset, int limit, int activeFlag)
            throws PersistenceException;
}
