/*
 * Declares two paged VAT sales queries with identical String filters: dates, company, orgu code,
 * and product SKU, product group and supplier ranges. Each returns a RecordBlock for a
 * start/blockSize window.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface of the VATSalesReportDbDAO.
 */
public interface IVATSalesReportDAO extends IDbDAO {

    /**
     * The parameter list matches findAllExcludeRefunds exactly. The refund handling is selected by
     * which method is called, not by any argument.
     */
    public RecordBlock findAllIncludeRefunds(ITransactionContext context, String dateFrom, String dateTo, String companyCode, String orguCode, String prodSkuFrom, String prodSkuTo, String prodGroupCodeFrom, String prodGroupCodeTo, String suppCodeFrom, String suppCodeTo, int start, int blockSize) throws PersistenceException;

    /**
     * Same parameters in the same order as findAllIncludeRefunds, so callers can switch between
     * the two without reordering arguments.
     */
    public RecordBlock findAllExcludeRefunds(ITransactionContext context, String dateFrom, String dateTo, String companyCode, String orguCode, String prodSkuFrom, String prodSkuTo, String prodGroupCodeFrom, String prodGroupCodeTo, String suppCodeFrom, String suppCodeTo, int start, int blockSize) throws PersistenceException;

}
