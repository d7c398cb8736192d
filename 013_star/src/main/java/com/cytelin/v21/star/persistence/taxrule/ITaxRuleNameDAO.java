package com.cytelin.v21.star.persistence.taxrule;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Data access object interface for {@link TaxRuleNameDTO}.
 * 
 */
public interface ITaxRuleNameDAO extends IDbDAO {

    /**
     * Fetch all {@link TaxRuleNameDTO}s that have the specified geographic regions.
     * 
     * @param transactionContext the transaction context
     * @param fromRegionId the 'from' region id
     * @param toRegionId the 'to' region id
     * @param startIndex the index of the first record to fetch
     * @param fetchSize the number of records to fetch
     * @return {@link RecordBlock} of tax rule names
     * @throws PersistenceException if persistence error occurs
     */
    RecordBlock fetchByGeographicRegions(ITransactionContext transactionContext, PrimaryKey fromRegionId,
            PrimaryKey toRegionId, int startIndex, int fetchSize)
            throws PersistenceException;

    /**
     * Fetch the {@link TaxRuleNameDTO}s that have the specified geographic regions,
     * excluding tax category VAT.
     * 
     * @param transactionContext the transaction context
     * @param fromRegionId the 'from' region id
     * @param toRegionId the 'to' region id
     * @param startIndex the index of the first record to fetch
     * @param fetchSize the number of records to fetch
     * @return {@link RecordBlock} of tax rule names
     * @throws PersistenceException if persistence error occurs
     */
    RecordBlock fetchByGeographicRegionsExcludeVat(ITransactionContext transactionContext, PrimaryKey fromRegionId,
            PrimaryKey toRegionId, int startIndex, int fetchSize)
            throws PersistenceException;

    /**
     * Fetch the {@link TaxRuleNameDTO} that has the specified tax code.
     * 
     * @param tranCtx
     *            Transaction context
     * @param code
     *            Tax code which TaxRuleNameDTO need to return.
     * @return the matching {@link TaxRuleNameDTO}.
     * @throws PersistenceException
     *             If there is an error in fetching TaxRuleNameDTO.
     */
    TaxRuleNameDTO fetchByTaxCode(ITransactionContext tranCtx, String code) throws PersistenceException;
}
