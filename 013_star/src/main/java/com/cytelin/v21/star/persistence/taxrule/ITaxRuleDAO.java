package com.cytelin.v21.star.persistence.taxrule;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Data access object interface for {@link TaxRuleDTO}.
 * 
 */
public interface ITaxRuleDAO extends IDbDAO {

    /**
     * Fetch the {@link TaxRuleDTO}s that have the specified geographic regions and rule name.
     * 
     * @param transactionContext the transaction context
     * @param fromRegionId the 'from' region id
     * @param toRegionId the 'to' region id
     * @param categoryId the rule name id
     * @param startIndex the index of the first record to fetch
     * @param fetchSize the number of records to fetch
     * @return {@link RecordBlock} of tax rules
     * @throws PersistenceException if persistence error occurs
     */
    RecordBlock fetchByGeographicRegionsAndName(ITransactionContext transactionContext, PrimaryKey fromRegionId,
            PrimaryKey toRegionId, PrimaryKey categoryId, int startIndex, int fetchSize)
            throws PersistenceException;

    /**
     * Fetch the {@link TaxRuleDTO}s that have the specified geographic regions and code.
     * 
     * @param transactionContext the transaction context
     * @param fromRegionId the 'from' region id
     * @param toRegionId the 'to' region id
     * @param category the code
     * @param startIndex the index of the first record to fetch
     * @param fetchSize the number of records to fetch
     * @return {@link RecordBlock} of tax rules
     * @throws PersistenceException if persistence error occurs
     */
    RecordBlock fetchByGeographicRegionsAndCode(ITransactionContext transactionContext, PrimaryKey fromRegionId,
            PrimaryKey toRegionId, String category, int startIndex, int fetchSize)
            throws PersistenceException;

}
