package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * A product's metric without a selling code has its own fetch, fetchByProductNullSellingCode. The
 * other fetches identify a metric by a selling-code key. fetchByProductAndSellingCode takes the
 * product key first, then the selling-code key; both are PrimaryKeys, so swapping them compiles.
 * searchByProdId returns a page of all metrics for one product, with rowOffSet before pageSize.
 */
public interface IDeprecatedProductMetricDAO extends IDbDAO {


    /**
     * Fetch productMetric by product and sellingCode must be null
     * @param transactionContext
     * @param prodKey
     * @throws PersistenceException
     */
    public DeprecatedProductMetricDTO fetchByProductNullSellingCode(ITransactionContext transactionContext, PrimaryKey prodKey)
                          throws PersistenceException;

    /**
     * Fetch productMetric by product and sellingCode
     * @param transactionContext
     * @param prodKey
     * @param sellingCodeKey
     * @throws PersistenceException
     */
    public DeprecatedProductMetricDTO fetchByProductAndSellingCode(ITransactionContext transactionContext, PrimaryKey prodKey, PrimaryKey sellingCodeKey)
                          throws PersistenceException;

    /**
     * Search product metrics by product
     * @param transaction
     * @param prodKey
     * @param rowOffSet
     * @param pageSize
     * @throws PersistenceException
     */
    public RecordBlock searchByProdId(ITransactionContext transaction, PrimaryKey prodKey, int rowOffSet, int pageSize)
                          throws PersistenceException;

    /**
     * Fetch productMetric by sellingcode
     * @param transactionContext
     * @param sellingCodeKey
     * @throws PersistenceException
     */
    public DeprecatedProductMetricDTO fetchBySellingCode(ITransactionContext transactionContext,
                                          PrimaryKey sellingCodeKey)
                          throws PersistenceException;

}
