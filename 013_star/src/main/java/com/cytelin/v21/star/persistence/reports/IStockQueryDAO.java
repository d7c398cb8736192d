package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * StockQuery DAO.
 *
 */
public interface IStockQueryDAO extends IDbDAO{

    /**
     * fetchByDepartment performs the stock query search when stockTake is selected as 'DEPARTMENT'
     * and retrieves closing stock details and department details.
     *
     * @param txContext - ITransaction Context for connections
     * @returns RecordBlock Containing StockQuery Objects
     * @throws PersistenceException
     */

    public RecordBlock fetchByDepartment(ITransactionContext txContext, PrimaryKey pkey1, PrimaryKey pkey2, PrimaryKey pkey3, String from,
                    String to, int fromFlag, int toFlag, String fromDate, String toDate, int fromDateFlag, int toDateFlag,
                    String fromPeriod, String toPeriod, int fromPeriodFlag, int toPeriodFlag, String searchMode, String stockTake,
                    int searchFlag, String weekDayFrom, String weekDayTo, int weekFlag, String region,
                    int dateLimit, String sortColumn, int rowLimit, int rowOffset, int sortOrder)
                                    throws PersistenceException;


    /**
     * fetchByMinorGroup performs the stock query search when stockTake is selected as 'MINORGROUP'
     * and retrieves closing stock details and department details.
     *
     * @param txContext - ITransaction Context for connections
     * @returns RecordBlock Containing StockQuery Objects
     * @throws PersistenceException
     */

    public RecordBlock fetchByMinorGroup(ITransactionContext txContext, PrimaryKey pkey1, PrimaryKey pkey2, PrimaryKey pkey3, String from,
                    String to, int fromFlag, int toFlag, String fromDate, String toDate, int fromDateFlag, int toDateFlag,
                    String fromPeriod, String toPeriod, int fromPeriodFlag, int toPeriodFlag, String searchMode, String stockTake,
                    int searchFlag, String weekDayFrom, String weekDayTo, int weekFlag, String region,
                    int dateLimit, String sortColumn, int rowLimit, int rowOffset, int sortOrder)
                                    throws PersistenceException;


    /**
     * fetchByMajorGroup performs the stock query search when stockTake is selected as 'MAJORGROUP'
     * and retrieves closing stock details and department details.
     *
     * @param txContext - ITransaction Context for connections
     * @returns RecordBlock Containing StockQuery Objects
     * @throws PersistenceException
     */

    public RecordBlock fetchByMajorGroup(ITransactionContext txContext, PrimaryKey pkey1, PrimaryKey pkey2, PrimaryKey pkey3, String from,
                    String to, int fromFlag, int toFlag, String fromDate, String toDate, int fromDateFlag, int toDateFlag,
                    String fromPeriod, String toPeriod, int fromPeriodFlag, int toPeriodFlag, String searchMode, String stockTake,
                    int searchFlag, String weekDayFrom, String weekDayTo, int weekFlag, String region,
                    int dateLimit, String sortColumn, int rowLimit, int rowOffset, int sortOrder)
                                    throws PersistenceException;

}
