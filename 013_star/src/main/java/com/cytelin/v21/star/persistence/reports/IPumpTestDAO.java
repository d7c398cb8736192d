/*
 * Declares one pump test detail query that returns a RecordBlock.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Pump Test DAO.
 *
 */

public interface IPumpTestDAO extends IDbDAO {

    /**
     * Dates arrive twice, as fromDate/toDate strings and as startDate/endDate ints, and paging
     * values arrive as rowOffset/numRows plus firstLimit/secondLimit; stockCodeMode travels beside
     * stockCode.
     */
    public RecordBlock fetchPumpTestDetails(ITransactionContext txContext, String fromDate, String toDate, String minPumpNum, String maxPumpNum,
                    int stockCodeMode, String stockCode,
                    int rowOffset, int numRows, int startDate, int endDate, int firstLimit, int secondLimit)
                    throws PersistenceException;

}
