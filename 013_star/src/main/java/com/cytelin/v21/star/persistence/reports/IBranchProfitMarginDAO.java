/*
 * Declares the data access contract for the branch profit margin report. Both fetches take a
 * transaction context, string filters and a start/blockSize window, and return one RecordBlock or
 * throw PersistenceException.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface of the BranchProfitMarginDbDAO.
 */
public interface IBranchProfitMarginDAO extends IDbDAO {

    /**
     * The parameters form two parallel filter sets: companyCode through periodTo1, then
     * companyCodeTwo through periodTo2. Each set holds two period-from values and one period-to
     * value in the same order. Every filter is a String, so the compiler will not catch a swapped
     * position.
     */
    public RecordBlock fetchAllBranchProfitRecs(ITransactionContext transactionContext, String companyCode, String storeCode, String productGroupCodeFrom1, String productGroupCodeTo1, String periodFrom1, String periodFrom2, String periodTo1, String companyCodeTwo, String storeCodeTwo, String productGroupCodeFrom2, String productGroupCodeTo2, String periodFrom3, String periodFrom4, String periodTo2, int start, int blockSize) throws PersistenceException;

    /**
     * Single-set form of the fetch, with one product group range and one period range. It pages
     * the result by start and blockSize in the same way.
     */
    public RecordBlock fetchSummaryBranchProfitRecs(ITransactionContext transactionContext, String companyCode, String storeCode, String productGroupCodeFrom, String productGroupCodeTo, String periodFrom, String periodTo, int start, int blockSize) throws PersistenceException;

}
