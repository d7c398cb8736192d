/*
 * Declares product searches driven by barcode, SKU or name text. Each search runs inside an
 * ITransactionContext supplied by the caller and returns a paged RecordBlock. Every text value is
 * paired with an int search scheme that picks the matching mode. The WithStop variants also take a
 * stop product key. The paging arguments do not share one order: searchByBarcode and
 * searchByBarcodeWithStop take pageSize before rowOffSet, while the three SKU-or-name searches
 * take rowOffset first. In searchByBarcode the barcode text is passed in the parameter called
 * name, and in searchByBarcodeWithStop in the parameter called sku.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * The SKU-or-name searches take two schemes, one for the sku and one for the name, so each text
 * can be matched in its own mode, while the barcode searches take a single scheme. Every scheme,
 * offset and page size is a plain int, so a swapped argument still compiles; check the position of
 * each argument against the signature. The exact-match search exists only in a WithStop form here,
 * whereas IDeprecatedProductDAO offers searchByExactProductSkuOrName without a stop key.
 */
public interface IProductBarcodeDAO extends IDbDAO {

    /**
     * Search ProductBarcodes by FMI and Sku
     * @param transaction must be protected!
     */
    public RecordBlock searchByProductSkuOrName(ITransactionContext transaction,
                                                String sku,
                                                int skuSearchScheme,
                                                String name,
                                                int nameSearchScheme,
                                                int rowOffset,
                                                int pageSize) throws PersistenceException;

    /**
     * Fetch ProductBarcodes by barcode
     * @param transaction must be protected!
     */
    public RecordBlock searchByBarcode(ITransactionContext transaction,
                                       String name,
                                       int searchScheme,
                                       int pageSize,
                                       int rowOffSet) throws PersistenceException;

    /**
     * Fetch ProductBarcodes by barcode using stop product id
     * @param transaction must be protected!
     */
    public RecordBlock searchByBarcodeWithStop(ITransactionContext transaction,
                                               PrimaryKey stopProductPK,
                                               String sku,
                                               int skuSearchScheme,
                                               int pageSize,
                                               int rowOffSet) throws PersistenceException;

    /**
     * Search ProductBarcodes by FMI and Sku using stop product id
     * @param transaction must be protected!
     */
    public RecordBlock searchByProductSkuOrNameWithStop(ITransactionContext transaction,
                                                                        PrimaryKey stopProductPK,
                                                                        String sku,
                                                                        int skuSearchScheme,
                                                                        String name,
                                                                        int nameSearchScheme,
                                                                        int rowOffset,
                                                                        int pageSize) throws PersistenceException;

    /**
     * Search ProductBarcodes by FMI and Sku using stop product id
     * @param transaction must be protected!
     */
    public RecordBlock searchByExactProductSkuOrNameWithStop(ITransactionContext transaction,
                                                                        PrimaryKey stopProductPK,
                                                                        String sku,
                                                                        int skuSearchScheme,
                                                                        String name,
                                                                        int nameSearchScheme,
                                                                        int rowOffset,
                                                                        int pageSize) throws PersistenceException;
}
