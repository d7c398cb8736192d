package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IProductBarcode;
import com.cytelin.v21.star.domain.product.ProductBarcodeHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.product.ProductBarcodeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * Business Object Class for Product Barcodes<br>
 * <br>
 */

public class ProductBarcodeService extends BusinessObject implements IProductBarcodeService {

    /**
     * Protected constructor (cannot instantiate this class)
     *
     * @throws BOException bo exception
     * @throws java.rmi.RemoteException remote exception
     */
    protected ProductBarcodeService() throws BOException, RemoteException {
    }

    /**
     * Refer to IProductBarcode for description
     *
     * This method searches for Product SKU or name.  Refer to ISearchConstants for the
     * allowable search types.
     *
     * @param productSku       The Product Sku to be searched for.
     * @param name             The product name to be searched for.
     * @param productSkuSearchType ISearchConstants describes the allowable search types which can be used.
     * @param start Start record.
     * @param blockSize Block size.
     * @return the RecordBlock of ProductBarcodeDTOs
     * @throws BOException if there is an issue returning the products
     * @throws java.rmi.RemoteException remote exception
     * @see IProductBarcode
     */
    public RecordBlock searchByProductSkuOrName(String productSku,
                                                String name,
                                                int productSkuSearchType,
                                                int start,
                                                int blockSize) throws BOException, RemoteException {
        RecordBlock records;

        // A new IProductBarcode is obtained on each call and is not kept after the method returns.
        IProductBarcode product = ProductBarcodeHome.create();
        records = product.searchByProductSkuOrName(productSku, name, productSkuSearchType, start, blockSize);
        // The whole result block is iterated only when debug logging is on, so normal searches
        // avoid that cost.
        if (log.isDebugEnabled()) {
            log.debug("productSku=" + productSku + " productSkuSearchType=" + productSkuSearchType +
                    " collection=" + records.getSize());
            Iterator iterator = records.getRecords().iterator();
            while (iterator.hasNext()) {
                // Every record is expected to be a ProductBarcodeDTO. The cast runs only under
                // debug logging.
                ProductBarcodeDTO dto = (ProductBarcodeDTO) iterator.next();
                log.debug("dto=" + dto);
            }
        }

        return records;
    }

    /**
     * Refer to IProductBarcode for description
     *
     * This method searches for barcodes based on their barcode in the product barcode table
     */
    public RecordBlock searchByBarcode(String barcode,
                                       int barcodeSearchType,
                                       int start,
                                       int blockSize) throws BOException, RemoteException {
        RecordBlock collection;

        IProductBarcode product = ProductBarcodeHome.create();
        collection = product.searchByBarcode(barcode, barcodeSearchType, start, blockSize);
        if (log.isDebugEnabled()) {
            // The barcode and its search type are logged under the productSku and
            // productSkuSearchType labels. Search for those labels when tracing barcode lookups.
            log.debug("productSku=" + barcode + " productSkuSearchType=" + barcodeSearchType +
                    " collection=" + collection.getSize());
            Iterator iterator = collection.getRecords().iterator();
            while (iterator.hasNext()) {
                ProductBarcodeDTO dto = (ProductBarcodeDTO) iterator.next();
                log.debug("dto=" + dto);
            }
        }

        return collection;
	}

    /**
     * Searches for Product SKU or name within the given organisation unit.
     */
    public RecordBlock searchByProductSkuOrNameWithStop(PrimaryKey orguId,
                                                        String productSku,
                                                        String name,
                                                        int productSkuSearchType,
                                                        int start,
                                                        int blockSize) throws BOException, RemoteException
    {
        RecordBlock records;

        IProductBarcode product = ProductBarcodeHome.create();
        // The organisation unit key is handed through unchanged, and this service does no checking
        // of it.
        records = product.searchByProductSkuOrNameWithStop(orguId, productSku, name, productSkuSearchType, start, blockSize);
        if (log.isDebugEnabled()) {
            log.debug("productSku=" + productSku + " productSkuSearchType=" + productSkuSearchType +
                    " collection=" + records.getSize());
            Iterator iterator = records.getRecords().iterator();
            while (iterator.hasNext()) {
                ProductBarcodeDTO dto = (ProductBarcodeDTO) iterator.next();
                log.debug("dto=" + dto);
            }
        }

        return records;
    }

    /**
     * Searches for barcodes within the given organisation unit.
     */
    public RecordBlock searchByBarcodeWithStop(PrimaryKey orguId,
                                               String barcode,
                                               int searchType,
                                               int start,
                                               int blocksize) throws BOException, RemoteException {
        RecordBlock records;

        IProductBarcode product = ProductBarcodeHome.create();
        records = product.searchByBarcodeWithStop(orguId, barcode, searchType, start, blocksize);
        if (log.isDebugEnabled()) {
            // As in searchByBarcode, the barcode is logged under the productSku label.
            log.debug("productSku=" + barcode + " productSkuSearchType=" + searchType +
                    " collection=" + records.getSize());
            Iterator iterator = records.getRecords().iterator();
            while (iterator.hasNext()) {
                ProductBarcodeDTO dto = (ProductBarcodeDTO) iterator.next();
                log.debug("dto=" + dto);
            }
        }

        // The block is returned as received, and the debug pass does not change it.
        return records;
    }
}
