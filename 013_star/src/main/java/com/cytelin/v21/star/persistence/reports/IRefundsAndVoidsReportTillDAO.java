/*
 * Declares the till-keyed counterpart of the operator refunds and voids query, returning a paged
 * RecordBlock.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 *
 * RefundsAndVoidsReportTill aware DAO.
 *
 */
public interface IRefundsAndVoidsReportTillDAO extends IDbDAO {

    /**
     * Same shape as findAllByOperator except that the second string pair bounds till codes;
     * firstResult and maxResults select the page.
     */
    public RecordBlock findAllByTill(ITransactionContext txContext, String fromDate, String toDate,
                    String fromTillCode, String toTillCode, int firstResult, int maxResults)
                    throws PersistenceException;

}
