/*
 * Declares a paged refunds and voids report query keyed by operator, returning rows in a
 * RecordBlock.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * RefundsAndVoidsReportOperator DAO.
 *
 */
public interface IRefundsAndVoidsReportOperatorDAO extends IDbDAO {

    /**
     * Takes date and operator bounds as string pairs; firstResult and maxResults page the result,
     * in the same shape as findAllByTill in the till-keyed DAO.
     */
    public RecordBlock findAllByOperator(ITransactionContext txContext,
                    String fromDate, String toDate, String fromOperator, String toOperator, int firstResult, int maxResults)
                                    throws PersistenceException;

}
