/*
 * Declares the stock adjustment query in two overloads, one plain and one taking an
 * ITransactionContext first; both return a RecordBlock paged by offset and pageSize and may throw
 * BOException or RemoteException.
 */
package com.cytelin.v21.star.domain.reports;

import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import java.rmi.RemoteException;

/**
 * Interface of StockAdjustments.
 */
public interface IStockAdjustments extends IDataBusinessObject {

    /**
     * Of the sixteen parameters, the fourteen filters are strings, dates included; only offset and
     * pageSize are ints.
     */
    public RecordBlock fetchAllRecords(String fromStoreId, String tStoreId, String reasonTypeConstant, String fromStockAdjmtDate, String toStockAdjmtDate, String reasonCodeCode, String reasonCodeDesc, String skuFrom, String skuTo, String prodGroupType1, String prodGroupType2, String prodGroupType3, String prodGroupCodeFrom, String prodGroupCodeTo, int offset, int pageSize) throws BOException, RemoteException;

    /**
     * Same filters, after the caller's transaction context.
     */
    public RecordBlock fetchAllRecords(ITransactionContext transactionContext, String fromStoreId, String tStoreId, String reasonTypeConstant, String fromStockAdjmtDate, String toStockAdjmtDate, String reasonCodeCode, String reasonCodeDesc, String skuFrom, String skuTo, String prodGroupType1, String prodGroupType2, String prodGroupType3, String prodGroupCodeFrom, String prodGroupCodeTo, int offset, int pageSize) throws BOException, RemoteException;

}
