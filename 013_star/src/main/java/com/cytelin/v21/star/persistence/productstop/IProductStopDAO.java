package com.cytelin.v21.star.persistence.productstop;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * @SUMMARY: Interface for entity: ProductStop
 */
public interface IProductStopDAO extends IDbDAO {

    /**
     * @name fetchByProductSku
     */
    RecordBlock fetchByProductSku(ITransactionContext tc, PrimaryKey orgUnitKey, String sku, int pageOffset, int pageSize) throws PersistenceException;

    /**
     * @name searchAll
     */
    RecordBlock searchAll(ITransactionContext tc, PrimaryKey orgUnitKey, String productSku, int productSkuMatchType, String productName, int productNameMatchType, String productDesc, int productDescMatchType, String validationCode, int pageOffset, int pageSize, int sortOrder) throws PersistenceException;

    /**
     * @name searchByProductSku
     */
    RecordBlock searchByProductSku(ITransactionContext tc, PrimaryKey orgUnitKey, String productSku, int matchType, int offset, int pageSize) throws PersistenceException;

    /**
     * @name searchByProductName
     */
    RecordBlock searchByProductName(ITransactionContext tc, PrimaryKey orgUnitKey, String productName, int matchType, int offset, int pageSize) throws PersistenceException;

    /**
     * @name searchByProductSkuOrName
     */
    RecordBlock searchByProductSkuOrName(ITransactionContext tc, PrimaryKey orgUnitKey, String sku, int skuMatchType, String productName, int productNameMatchType, int offset, int pageSize) throws PersistenceException;

    /**
     * @name searchByBarcode
     */
    RecordBlock searchByBarcode(ITransactionContext tc, PrimaryKey orgUnitKey, String englishBarcode, int englishBarcodeMatchType, int offset, int pageSize) throws PersistenceException;

    /**
     * @name searchByProductKey
     */
    RecordBlock searchByProductKey(ITransactionContext tc, PrimaryKey orgUnitKey, PrimaryKey productKey, int offset, int pageSize) throws PersistenceException;

}
