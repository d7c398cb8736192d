/*
 * Declares two paged report queries that share one parameter list: a transaction context, a date
 * range, from/to bounds on product SKU, on two product group code ranges and on supplier code,
 * then start and blockSize; each returns a RecordBlock or throws PersistenceException.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface of the VATSummaryReportDbDAO.
 */
public interface IVATSummaryReportDAO extends IDbDAO {

    /**
     * Takes the same arguments, in the same order, as findAllExcludeRefunds.
     */
    public RecordBlock findAllIncludeRefunds(ITransactionContext transactionContext, String dateFrom, String dateTo, String prodSkuFrom, String prodSkuTo, String prodGroupCodeFrom, String prodGroupCodeTo, String prodGroupCodeFrom2, String prodGroupCodeTo2, String suppCodeFrom, String suppCodeTo, int start, int blockSize) throws PersistenceException;

    public RecordBlock findAllExcludeRefunds(ITransactionContext transactionContext, String dateFrom, String dateTo, String prodSkuFrom, String prodSkuTo, String prodGroupCodeFrom, String prodGroupCodeTo, String prodGroupCodeFrom2, String prodGroupCodeTo2, String suppCodeFrom, String suppCodeTo, int start, int blockSize) throws PersistenceException;

}
