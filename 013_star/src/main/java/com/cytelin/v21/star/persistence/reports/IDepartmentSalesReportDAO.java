package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface for DepartmentSalesReport
 * 
 * 
 */

public interface IDepartmentSalesReportDAO extends IDbDAO {

    /**
     * Fetches the data for the report.
     * 
     */
    public RecordBlock fetchReportLines(ITransactionContext inContext,
            String inDateRangeStart, String inDateRangeEnd, String inOrgu1,
            String inOrgu2, String inDepartment1, String inDepartment2, int inStart,
            int inNumber) throws PersistenceException;

    /**
     * Fetches the data for the report ordered by Product Group Code Order.
     * 
     */
    public RecordBlock fetchReportLinesProdGroupCodeOrder(ITransactionContext inContext,
            String inDateRangeStart, String inDateRangeEnd, String inOrgu1,
            String inOrgu2, String inDepartment1, String inDepartment2, int inStart,
            int inNumber) throws PersistenceException;

}
