/*
 * Declares a single wide filter query that returns purchase order rows in a RecordBlock, with
 * failures raised as PersistenceException.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 *
 * @custom.dao
 *
 *             PurchaseOrderLine non Transaction DAO.
 */
public interface IPurchaseOrdersDAO extends IDbDAO {

    /**
     * Filters mix PrimaryKey values (from, to, supplier, status, rangeKey), int pairs such as
     * fromSku/toSku, and string pairs such as fromRange/toRange with a rangeFlag beside them;
     * fromRow and toRow bound the rows returned.
     */
    public RecordBlock fetchBySkuAndSupplierCode(ITransactionContext txContext, PrimaryKey from, PrimaryKey to, PrimaryKey supplier, PrimaryKey status,
                    String num, String name, int ref, String userId, String fromDate,
                    int fromSku, int toSku, int stateCode, String location,
                    PrimaryKey rangeKey, String tranType, String promoCode, int tranFlag, String fromRange, String toRange, int rangeFlag,
                    int fromRow, int toRow)
                                    throws PersistenceException;

}
