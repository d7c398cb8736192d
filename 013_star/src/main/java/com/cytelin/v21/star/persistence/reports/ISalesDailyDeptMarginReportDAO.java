package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 *
 *
 * SalesDailyDeptMarginReportstock transactional aware DAO.
 *
 */
public interface ISalesDailyDeptMarginReportDAO extends IDbDAO {

    /**
     * Retrieve a DeptMargin report data for a particular store and date range. The report data will only include
     * aggregates for lines that are related to SALES_INVOICES for the initially supplied date range and POS number.
     *
     * @param storePK is the store on which to report
     * @param fromDate is the starting date of the report
     * @param toDate is the ending date of the report
     * @param posNumber is the POS number
     * @return a RecordBlock on any reporting lines
     * @throws PersistenceException
     */
    public RecordBlock fetchReportLines(ITransactionContext txContext,  PrimaryKey storePK, PrimaryKey pkey2, PrimaryKey pkey3, PrimaryKey pkey4,
                    String fromDate, String toDate, String posNumber, int firstLimit, int secondLimit)
                                    throws PersistenceException;

}
