package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.reports.GoodsReceivedDTO;

import java.rmi.RemoteException;

/**
 * Goods received product query driven by GoodsReceivedParameters, with and without a transaction
 * context.
 */
public interface IGoodsReceived extends IDataBusinessObject {
    /**
     * Identifies the grouping method used.
     */
    public final int PRODUCT_GROUP_NONE = 0;

    /**
     * Identifies the grouping method used.
     */
    public final int PRODUCT_GROUP_MINOR = 3;

    /**
     * Identifies the grouping method used.
     */
    public final int PRODUCT_GROUP_MAJOR = 2;

    /**
     * Identifies the grouping method used.
     */
    public final int PRODUCT_GROUP_DEPARTMENT = 1;

    /**
     * Interface fields are implicitly static, so these are constants, as in IDailyDemand. That
     * interface declares the same numbers separately, so a change here does not reach it.
     */
    public final int SUPPLY_TYPE_ALL = 0;

    public final int SUPPLY_TYPE_DIRECT = 60101;

    public final int SUPPLY_TYPE_WAREHOUSE = 60102;

    /**
     * @param params
     * @param p_firstRow
     * @param p_lastRow
     * @return
     * @throws BOException
     */
    public RecordBlock findProducts(GoodsReceivedParameters params, int p_firstRow, int p_lastRow)
    throws BOException, RemoteException;

    /**
     * @param transactionContext
     * @param params
     * @param p_firstRow
     * @param p_lastRow
     * @return
     * @throws BOException
     */
    public RecordBlock findProducts(ITransactionContext transactionContext, GoodsReceivedParameters params, int p_firstRow, int p_lastRow)
    throws BOException, RemoteException;

    /**
     * @param goodsReceivedDTO
     * @return
     */
    public String getCaseSize(final GoodsReceivedDTO goodsReceivedDTO);
}
