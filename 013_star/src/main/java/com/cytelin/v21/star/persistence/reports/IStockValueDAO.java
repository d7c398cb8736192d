/*
 * Declares three stock value queries, each returning a RecordBlock and raising
 * PersistenceException on failure. All three share one parameter list, so a caller picks
 * department, minor group or major group by choosing the method while passing the same arguments.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Stock Value DAO.
 *
 */
public interface IStockValueDAO extends IDbDAO {


    /**
     * storeId arrives as an int alongside three PrimaryKey values; the from/to string pair is
     * qualified by rangeFlag, and year values arrive as ints with matching date-status strings.
     */
    public RecordBlock fetchByDepartment(ITransactionContext txContext, PrimaryKey pkey1, PrimaryKey pkey2,
                    PrimaryKey pkey3, int storeId, String stockTake, String status, String from, String to, int rangeFlag, String fromDate, String toDate,
                    int fromYear, String fromDateStatus, int toYear, String toDateStatus,
                    int rowLimit, int rowOffset, int sortOrder)
                    throws PersistenceException;

    /**
     * Minor group variant that takes exactly the same arguments as fetchByDepartment.
     */
    public RecordBlock fetchByMinorGroup(ITransactionContext txContext, PrimaryKey pkey1, PrimaryKey pkey2,
                    PrimaryKey pkey3, int storeId, String stockTake, String status, String from, String to, int rangeFlag, String fromDate, String toDate,
                    int fromYear, String fromDateStatus, int toYear, String toDateStatus,
                    int rowLimit, int rowOffset, int sortOrder)
                    throws PersistenceException;

    /**
     * Major group variant with the same parameter list as the other two.
     */
    public RecordBlock fetchByMajorGroup(ITransactionContext txContext, PrimaryKey pkey1, PrimaryKey pkey2,
                    PrimaryKey pkey3, int storeId, String stockTake, String status, String from, String to, int rangeFlag, String fromDate, String toDate,
                    int fromYear, String fromDateStatus, int toYear, String toDateStatus,
                    int rowLimit, int rowOffset, int sortOrder)
                    throws PersistenceException;

}
