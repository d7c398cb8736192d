package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * SalesDailyDepartmentReport DAO.
 *
 */
public interface ISalesDailyDepartmentReportDAO extends IDbDAO {

    /**
     * Retrieve a list of Sales Daily Department Report Lines instances for a particular POS number and department code.
     * The report data will only include lines for the initially supplied date range. The recordblock which is returned
     * will contain the each total row for each day in each sublist.
     *
     * @param txContext is the transaction context containing user context information
     * @param posNumber is the POS number from which to search for reporting lines
     * @param department is the department from which to search for reporting lines
     * @param startDate is the starting date of the report
     * @param endDate is the ending date of the report
     * @return a RecordBlock on any matching entities
     * @throws PersistenceException
     */
    public RecordBlock fetchReportLines(ITransactionContext txContext, String posNumber, String department,
                    String startDate, String endDate, String amount, String mode, int firstLimit,
                    int secondLimit) throws PersistenceException;
}
