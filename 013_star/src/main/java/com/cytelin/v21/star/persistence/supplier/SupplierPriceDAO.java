/*
 * Runs the iBATIS statements for supplier prices through BaseIBatisDAO: lookup by key, listing the
 * prices of one supplier product, and insert, update and delete. save picks insert or update by
 * whether the price already has a primary key. The list query passes each row through
 * SupplierPriceRowHandler, so every loaded price is linked back to the product it was read for.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Date;
import java.util.HashMap;

/**
 * ISupplierPriceDAO implementation using iBATIS framework.
 */

public class SupplierPriceDAO extends BaseIBatisDAO implements ISupplierPriceDAO {

    public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException {

        HashMap params = new HashMap();
        params.put("primaryKey", primaryKey);
        return queryForObject("getSupplierPriceByPrimaryKey", params);
    }

    public void save(ITransactionContext transactionContext, ISupplierProductDTO supplierProduct, ISupplierPriceDTO price)
            throws PersistenceException {

        // A null key sends the price to insert; any non-null key sends it to update, which skips
        // DTOs that do not report a change.
        if (price.getPrimaryKey() != null)
            update(transactionContext, supplierProduct, price);
        else
            insert(transactionContext, supplierProduct, price);
    }

    public RecordBlock findAllPrices(ISupplierProductDTO dto, Date date) throws PersistenceException {

        HashMap params = new HashMap();
        params.put("soplKey", dto.getPrimaryKey());
        SupplierPriceRowHandler handler = new SupplierPriceRowHandler(dto);

        // The date entry is added only when a date is given and is converted with
        // PersistenceDates.databaseDate; with null, the statement receives only soplKey.
        if (date != null) params.put("date", PersistenceDates.databaseDate(date));
        return queryForList("getSupplierPricesBySoplKey", params, handler);
    }

    protected void insert(ITransactionContext transactionContext, ISupplierProductDTO supplierProduct, ISupplierPriceDTO dto)
            throws PersistenceException {

        insert("insertSupplierPrice", dto, supplierProduct, transactionContext);
    }

    protected void update(ITransactionContext transactionContext, ISupplierProductDTO supplierProduct, ISupplierPriceDTO dto)
            throws PersistenceException {

        if (dto.isModified()) update("updateSupplierPrice", dto, supplierProduct, transactionContext);
    }

    protected void delete(ITransactionContext transactionContext, ISupplierProductDTO supplierProduct, ISupplierPriceDTO dto)
            throws PersistenceException {

        // Deleting runs the deleteSupplierPrice statement through the update helper rather than a
        // separate delete call.
        update("deleteSupplierPrice", dto, supplierProduct, transactionContext);
    }

}
