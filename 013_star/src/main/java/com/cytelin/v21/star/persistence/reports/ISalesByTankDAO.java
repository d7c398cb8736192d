package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Sales by tank DAO.
 *
 */
public interface ISalesByTankDAO extends IDbDAO {

    /**
     * Fetch sales by tank information from the database.
     *
     * @param txContext - Transaction context
     * @param fromTraceId - Starting trace identifier
     * @param toTraceId - Ending trace identifier
     * @param fromProductCode - Starting product code
     * @param toProductCode - Ending product code
     * @return - A valid instance of RecordBlock containing sales by tank objects
     * @throws PersistenceException - A persistence exception
     */
    public RecordBlock fetchSaleByTank(ITransactionContext txContext, String fromTraceId, String toTraceId,
                    String fromProductCode, String toProductCode,
                    int fromPeriod, int toPeriod, int maxResults)
                    throws PersistenceException;

}
