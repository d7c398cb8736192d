/*
 * Declares supplier price persistence: a lookup by price key, a save that takes the owning
 * supplier product together with the price inside a transaction, and a read of all prices for a
 * supplier product at an effective date.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Date;

public interface ISupplierPriceDAO {
    public SingleRecordBlock findByPrimaryKey(PrimaryKey priceID) throws PersistenceException;
    public void save(ITransactionContext tx, ISupplierProductDTO prodSupplier, ISupplierPriceDTO supplierPrice) throws PersistenceException;
    public RecordBlock findAllPrices(ISupplierProductDTO prodSupplier, Date effectiveDate) throws PersistenceException;
}
