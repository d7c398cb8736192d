/*
 * Declares the lookups for product-supplier records that a DAO implementation must provide, on top
 * of the general IDbDAO contract. Every method runs inside a caller-supplied ITransactionContext
 * and may throw PersistenceException. Lookups that identify a single record return a
 * ProductSupplierDTO. Lookups that can match many records return a RecordBlock, paged by startRow
 * and rowCount. The supplier code is passed as a PrimaryKey in findByProductSkuOrguAndSupplierCode
 * but as a String in the other methods, so callers must convert between the two forms.
 */
package com.cytelin.v21.star.persistence.productsupplier;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Interface definition for database access of ProductSupplier objects
 */
public interface IProductSupplierDAO extends IDbDAO
{
    /**
     * Fetches ProductSupplier information by productSku, orgu and supplierCode
     */

    public ProductSupplierDTO findByProductSkuOrguAndSupplierCode(ITransactionContext transactionContext,
                                                                 java.lang.String productSku,
                                                                 java.lang.String orgu,
                                                                 com.cytelin.v21.star.framework.persistence.PrimaryKey supplierCode)
            throws PersistenceException;

    /**
     * Fetches all ProductSupplier records for a product
     */
    public RecordBlock fetchbyProductSku(ITransactionContext transactionContext,
                                         java.lang.String productSku,
                                         int startRow,
                                         int rowCount) throws PersistenceException;

    /**
     * Fetches all ProductSupplier records for a supplier
     */
    public RecordBlock fetchbySupplierCode(ITransactionContext transactionContext,
                                           java.lang.String supplierCode,
                                           int startRow,
                                           int rowCount) throws PersistenceException;

    /**
     * Searches by supplier code together with product SKU or product name, returning one page of
     * at most rowCount records starting at startRow. Each of supplierCode and productSKU comes
     * with its own int match mode. productName has no match mode, so its matching is fixed by the
     * implementation.
     */
    public RecordBlock fetchbySupplierCodeAndProductSkuOrProductName(ITransactionContext transactionContext,
                                                                     String supplierCode,
                                                                     int supplierCodeMatch,
                                                                     String productSKU,
                                                                     int productSKUMatch,
                                                                     String productName,
                                                                     int startRow,
                                                                     int rowCount
    ) throws PersistenceException;

    /**
     * Fetch productSupplierDTO from combination of productSku and Supplier
     */
    public ProductSupplierDTO fetchBySupplierCodeProductSkuOrguAndMainSupplier(ITransactionContext transactionContext,
                                                                               String productSku,
                                                                               String productSupplierCode,
                                                                               PrimaryKey organisationUnit,
                                                                               boolean mainSupplier)
            throws PersistenceException;
}
