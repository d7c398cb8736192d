package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 *
 * PromotionDetailSize DAO.
 *
 */
public interface IPromotionDetailSizeDAO extends IDbDAO {

    /**
     * Fetch the first N Promo Detail Size objects (if not null) for a given selling-code,
     * promotion-code, start-date and end-date
     *
     * @param txContext iTransaction Context for connections
     * @param storeId primary key for the store
     * @param promoCode code of the promotion
     * @param sellingCode code of the promoted selling-code
     * @param startDate start date of the promotion
     * @param endDate end date of the promotion
     *
     * @return RecordBlock the promotion size blocks found
     * @throws PersistenceException
     *
     */
    public RecordBlock fetchBySellingCode(ITransactionContext txContext, int storeId, String promoCode, String sellingCode, int startDate, int endDate)
                    throws PersistenceException;


    /**
     * Same store and int date range as fetchBySellingCode, but keyed by escalator rather than by
     * promotion and selling codes. Dates are ints here, so callers holding string dates must
     * convert them first. No paging arguments are taken.
     */
    public RecordBlock fetchWhileNull(ITransactionContext txContext, int storeId, String escalator, int startDate, int endDate)
                    throws PersistenceException;


}
