/*
 * Reads and writes supplier product rows through named iBatis statements, trying the org unit's
 * store key first and falling back to its company key. Both finders put their filters in a map and
 * pass a SupplierProductRowHandler that stamps each fetched DTO with the calling org unit, so
 * company-level rows still carry the org unit passed in. save picks update or insert by whether
 * the DTO already has a primary key, then always hands the current price to the supplier price DAO
 * with the same transaction context.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.product.IProductDTO;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class SupplierProductDAO extends BaseIBatisDAO implements ISupplierProductDAO {

    /**
     * Returns null, or a block whose record is null, when neither the store nor the company has
     * the key. orgUnit must not be null because both of its keys are read.
     */
    public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey, IPersistenceOrgUnit orgUnit)
            throws PersistenceException {

        Map paramMap = new HashMap();
        SingleRecordBlock fetchedSingleRecordBlock = null;

        paramMap.put("primaryKey", primaryKey);
        paramMap.put("orgUnitKey", orgUnit.getStoreKey());
        // The handler gets no product, so each fetched DTO has setProductFromDTO called with null.
        SupplierProductRowHandler rowHandler = new SupplierProductRowHandler(orgUnit, null);
        fetchedSingleRecordBlock = queryForObject("getSupplierProductByPrimaryKey", paramMap, rowHandler);

        if (fetchedSingleRecordBlock == null || fetchedSingleRecordBlock.getRecord() == null) {

            // Fall back to the company level record
            paramMap.put("orgUnitKey", orgUnit.getCompanyKey());
            // Reuses the same map with only orgUnitKey overwritten, so the second query keeps the
            // same primary key filter and handler.
            fetchedSingleRecordBlock = queryForObject("getSupplierProductByPrimaryKey", paramMap, rowHandler);
        }

        return fetchedSingleRecordBlock;
    }

    /**
     * A null supplier or product leaves that key out of the map, so the query is not narrowed by
     * it. An empty store result, such as a store with no rows for the product, triggers the
     * company-level query. The method never returns null: an empty Vector comes back when no
     * records are found.
     */
    public Collection fetchSupplierProducts(INewSupplierDTO supplier, IPersistenceOrgUnit orgUnit, IProductDTO product) throws PersistenceException {

        RecordBlock fetchedRecordBlock = null;
        Map paramMap = new HashMap();

        if (supplier != null) {

            paramMap.put("supplierKey", supplier.getPrimaryKey());
        }

        if (product != null) {

            paramMap.put("productKey", product.getPrimaryKey());
        }

        paramMap.put("orgUnitKey", orgUnit.getStoreKey());
        // Passing the product here links every fetched row, store or company level, to the product
        // DTO the caller supplied.
        SupplierProductRowHandler rowHandler = new SupplierProductRowHandler(orgUnit, product);

        fetchedRecordBlock = queryForList("fetchSupplierProducts", paramMap, rowHandler);

        if (fetchedRecordBlock == null || fetchedRecordBlock.getRecords() == null || fetchedRecordBlock.getRecords().size() == 0) {

            // Fall back to the company level records
            paramMap.put("orgUnitKey", orgUnit.getCompanyKey());

            fetchedRecordBlock = queryForList("fetchSupplierProducts", paramMap, rowHandler);
        }

        if (fetchedRecordBlock != null && fetchedRecordBlock.getRecords() != null) {

            return fetchedRecordBlock.getRecords();
        } else {

            return new Vector();
        }
    }

    public void save(ITransactionContext transactionContext, IProductDTO product,
                     IPersistenceSupplierProductDTO supplierProduct) throws PersistenceException {

        // A null primary key is taken to mean the row has never been stored, so it is inserted.
        if (supplierProduct.getPrimaryKey() != null) {

            update(transactionContext, product, supplierProduct);

        } else {

            insert(transactionContext, product, supplierProduct);
        }

        // Runs after the insert or update, including when update issued nothing for an unmodified
        // row, so the price is saved even if no supplier product field changed.
        SupplierPriceDAOHome.create().save(transactionContext, supplierProduct,
                                           supplierProduct.getCurrentPrice());
    }

    protected void insert(ITransactionContext transactionContext, IProductDTO product, ISupplierProductDTO supplierProduct) throws PersistenceException {

        insert("insertSupplierProduct", supplierProduct, product, transactionContext);
    }

    protected void update(ITransactionContext transactionContext, IProductDTO product, ISupplierProductDTO supplierProduct) throws PersistenceException {

        // An unmodified DTO issues no statement at all.
        if (supplierProduct.isModified()) {

            update("updateSupplierProduct", supplierProduct, product, transactionContext);
        }
    }

    /**
     * Not reached from save; a caller must invoke it directly, passing the product the row belongs
     * to.
     */
    protected void delete(ITransactionContext transactionContext, IProductDTO product, ISupplierProductDTO supplierProduct) throws PersistenceException {

        delete("deleteSupplierProduct", supplierProduct, product, transactionContext);
    }
}
