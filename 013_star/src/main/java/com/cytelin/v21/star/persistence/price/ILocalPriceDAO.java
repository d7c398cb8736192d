package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 *
 * Data Access Interface for Local Prices
 *
 */
public interface ILocalPriceDAO extends IDbDAO {

    /**
     * Search for Local price by SKU filtered by source type and store
     *
     * @param context
     * @param storePk
     * @param type source type
     * @param skuCode
     * @param startRow
     * @param rowCount
     * @return RecordBlock of matching prices
     * @throws PersistenceException
     */
    RecordBlock fetchByProductSku( ITransactionContext context, PrimaryKey storePk,
                                              int type, String skuCode, int startRow, int rowCount )
        throws PersistenceException;

    /**
     * Search for Local price by SKU filtered by source type and store
     *
     * @param context
     * @param storePk
     * @param type source type
     * @param skuCode
     * @param qualifier SQL pattern match qualifier
     * @param startRow
     * @param rowCount
     * @return RecordBlock of matching prices
     * @throws PersistenceException
     */
    RecordBlock searchByProductSku( ITransactionContext context, PrimaryKey storePk,
                                              int type, String skuCode,
                                              int qualifier, int startRow, int rowCount )
        throws PersistenceException;

    /**
     * Search for Local price by Unit (Product) name filtered by source type and store
     *
     * @param context
     * @param storePk
     * @param type source type
     * @param unitNamePattern
     * @param qualifier SQL pattern match qualifier
     * @param startRow
     * @param rowCount
     * @return RecordBlock of matching prices
     * @throws PersistenceException
     */
    RecordBlock searchByProductName( ITransactionContext context, PrimaryKey storePk,
                                              int type, String unitNamePattern, int qualifier,
                                              int startRow, int rowCount )
        throws PersistenceException;


    /**
     * Search for Local price by sku and name filtered by source type and store
     *
     * @param context
     * @param storePk
     * @param type source type
     * @param skuPattern
     * @param skuQualifier SQL pattern match qualifier for the sku
     * @param unitNamePattern
     * @param nameQualifier SQL pattern match qualifier for the name
     * @param startRow
     * @param rowCount
     * @return RecordBlock of matching prices
     * @throws PersistenceException
     */
    RecordBlock searchBySkuAndName( ITransactionContext context, PrimaryKey storePk,
                                              int type, String skuPattern, int skuQualifier, String unitNamePattern, int nameQualifier,
                                              int startRow, int rowCount )
        throws PersistenceException;

    /**
     * Search for matching local prices by unit, store and type
     *
     * @param context
     * @param storePk
     * @param type source type
     * @param unitPk The current Unit (Product) pk
     * @param startRow
     * @param rowCount
     * @return RecordBlock of matching local prices
     * @throws PersistenceException
     */
    RecordBlock searchByProductKey( ITransactionContext context, PrimaryKey storePk,
                                                   int type, PrimaryKey unitPk, int startRow, int rowCount )
        throws PersistenceException;

    /**
     * Search for local price by store and org unit
     *
     * @param context
     * @param storePk
     * @param orgUnitPk org unit pk
     * @return local price
     * @throws PersistenceException
     */
    LocalPriceDTO searchByProductKeyOrgUnit( ITransactionContext context, PrimaryKey storePk,
                                                   PrimaryKey orgUnitPk )
        throws PersistenceException;

}
