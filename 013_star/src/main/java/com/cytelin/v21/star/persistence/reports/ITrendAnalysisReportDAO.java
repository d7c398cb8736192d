/*
 * Declares the paged trend analysis query, which returns a RecordBlock for a start/blockSize
 * window.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface of the TrendAnalysisReportDbDAO.
 */
public interface ITrendAnalysisReportDAO extends IDbDAO {

    /**
     * Filters are from/to String ranges for product group, product and supplier. periodType comes
     * before the date range, and all arrive as Strings, so their formats are fixed by the
     * implementation.
     */
    public RecordBlock findAll( ITransactionContext transactionContext, String companyCode, String storeCode, String productGroupFrom, String productGroupTo, String productFrom, String productTo, String supplierFrom, String supplierTo, String periodType, String dateFrom, String dateTo, int start, int blockSize) throws PersistenceException;

}
