/*
 * Declares a paged promotion sales report query within the IDbDAO persistence layer, returning
 * rows in a RecordBlock.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 *
 * PromotionSalesReport DAO.
 *
 */
public interface IPromotionSalesReportDAO extends IDbDAO {

    /**
     * Each filter arrives as a from/to string pair; firstResult and maxResults select the page,
     * and the transaction context supplies the connection.
     */
    public RecordBlock findAll(ITransactionContext txContext, String from, String to, String fromDate, String toDate, String fromPeriod, String toPeriod,
                    String promotionCodeFrom, String promotionCodeTo,
                    int firstResult, int maxResults)
                    throws PersistenceException;

}
