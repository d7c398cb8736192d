package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Date;

public interface IDeprecatedProductDAO extends IDbDAO {

    /**
     * Fetch delisted products
     * @param transaction must be protected!
     * @throws PersistenceException
     */
    public RecordBlock fetchDelistedProducts(ITransactionContext transaction,
                                             PrimaryKey orgUnitKey,
                                             PrimaryKey groupKey,
                                             java.util.Date delistDate,
                                             int rowOffset,
                                             int pageSize) throws PersistenceException;

    /**
     * Fetch product by selling code
     * @param transaction must be protected!
     */
    public RecordBlock fetchBySellingCode(ITransactionContext transaction,
                                          String sellingCode,
                                          int activeDeleted,
                                          int pageSize,
                                          int rowOffSet) throws PersistenceException;

    /**
     * Fetch product & preferred supplier relationship by selling code
     * @param transaction must be protected!
     */
    public RecordBlock fetchBySellingCodeOrgUnit(ITransactionContext transaction,
                                                 String sellingCode,
                                                 int structureType,
                                                 PrimaryKey orgUnitKey,
                                                 PrimaryKey primaryKeyProduct,
                                                 int rowOffset,
                                                 int pageSize) throws PersistenceException;

    /**
     * Fetch product & preferred supplier relationship by selling code
     * @param transaction must be protected!
     */
    public DeprecatedProductDTO fetchExactBySellingCodeOrgUnit(ITransactionContext transaction,
                                                 String sellingCode,
                                                 PrimaryKey orgUnitKey,
                                                 PrimaryKey primaryKeyProduct) throws PersistenceException;

    /**
     * Fetch product by Group
     * @param transaction must be protected!
     */
    public RecordBlock fetchByGroup(ITransactionContext transaction,
                                    PrimaryKey primaryKeyGroup,
                                    PrimaryKey orgUnitKey,
                                    int pageSize,
                                    int rowOffSet) throws PersistenceException;

    /**
     * Fetch product by supplier code
     * @param transactionContext must be protected!
     */
    public DeprecatedProductDTO fetchProductBySupplierCode(ITransactionContext transactionContext,
                                                 PrimaryKey productPrimaryKey,
                                                 PrimaryKey keyPrgp,
                                                 PrimaryKey organisationPrimaryKey,
                                                 PrimaryKey keyCur,
                                                 String supplierCode,
                                                 String supplierProductCode,
                                                 Date effectiveDate) throws PersistenceException;

    /**
     * Fetch product and preferred supplier
     * @param transactionContext must be protected!
     */
    public DeprecatedProductDTO fetchProductAndPreferredSupplier(ITransactionContext transactionContext,
                                                                 PrimaryKey productPK,
                                                                 PrimaryKey groupPK,
                                                                 PrimaryKey organisationPK,
                                                                 PrimaryKey granularityPrimaryKey,
                                                                 PrimaryKey supplierPrimaryKey,
                                                                 Date effDate) throws PersistenceException;

    /**
     * Fetch product by supplier code
     * @param transaction must be protected!
     */
    public RecordBlock fetchByGroupAndSupplierCode(ITransactionContext transaction,
                                    PrimaryKey orgUnitKey,
                                    PrimaryKey prgpKey,
                                    String supplierCode,
                                    int rowOffSet,
                                    int pageSize) throws PersistenceException;

    /**
     * Fetch product by supplier product code
     * @param transactionContext must be protected!
     * @param constant already set!
     */
    public RecordBlock searchBySupplierCodeAndSupplierProductCode(ITransactionContext transactionContext,
                                                 PrimaryKey organisationPK,
                                                 String code,
                                                 String productCode,
                                                 int constant,
                                                 int rowOffset,
                                                 int pageSize) throws PersistenceException;

    /**
     * Fetch product by supplier code
     * @param transactionContext must be protected!
     */
    public RecordBlock fetchAllProductsBySupplierCode(ITransactionContext transactionContext,
                                                 String supplierCode,
                                                 int rowOffset,
                                                 int pageSize) throws PersistenceException;

    /**
     * Fetch product by supplier product code
     * @param transactionContext must be protected!
     */
    public RecordBlock fetchAllProductsBySupplierProductCode(ITransactionContext transactionContext,
                                                 String productCode,
                                                 int rowOffset,
                                                 int pageSize) throws PersistenceException;

    /**
     * Fetch product by groupPK and SKU
     * @param transactionContext must be protected!
     */
    public DeprecatedProductDTO fetchByGroupAndSku(ITransactionContext transactionContext,
                                                 PrimaryKey primaryKeyGroup,
                                                 String code) throws PersistenceException;

    /**
     * Fetch product by FMI
     * @param transaction must be protected!
     * @throws PersistenceException DeprecatedProductDTO found if and only if implicit constant is P or Q
     */
    public DeprecatedProductDTO fetchByProductSku(ITransactionContext transaction,
                                                  String code) throws PersistenceException;

    /**
     * Search product by FMI
     * @param transaction must be protected!
     * @param sku
     * @param skuSearchScheme
     * @param name
     * @param nameSearchScheme
     * @param organisationPK
     * @param prgpKey
     * @param rowOffSet
     * @param pageSize
     * @throws PersistenceException DeprecatedProductDTO found if and only if implicit constant is P or Q
     */
    public RecordBlock searchByProductSkuOrName(ITransactionContext transaction,
                                                String sku,
                                                int skuSearchScheme,
                                                String name,
                                                int nameSearchScheme,
                                                PrimaryKey organisationPK,
                                                PrimaryKey prgpKey,
                                                int rowOffSet,
                                                int pageSize) throws PersistenceException;

    /**
     * Fetch exact match for product SKU, FMI
     * @param transaction must be protected!
     * @param sku
     * @param skuSearchScheme
     * @param name
     * @param nameSearchScheme
     * @param organisationPK
     * @param prgpKey
     * @param rowOffSet
     * @param pageSize
     * @throws PersistenceException DeprecatedProductDTO found if and only if implicit constant is P or Q
     */
    public RecordBlock searchByExactProductSkuOrName(ITransactionContext transaction,
                                                String sku,
                                                int skuSearchScheme,
                                                String name,
                                                int nameSearchScheme,
                                                PrimaryKey organisationPK,
                                                PrimaryKey prgpKey,
                                                int rowOffSet,
                                                int pageSize) throws PersistenceException;

    /**
     * Search product by FMI
     * @param transaction must be protected!
     * @param name
     * @param searchScheme
     * @param pageSize
     * @param rowOffSet
     * @throws PersistenceException DeprecatedProductDTO found if and only if implicit constant is P or Q
     */
    public RecordBlock searchByProductName(ITransactionContext transaction,
                                           String name,
                                           int searchScheme,
                                           int pageSize,
                                           int rowOffSet) throws PersistenceException;

    /**
     * Search product by SKU
     * @param transaction must be protected!
     * @param sku
     * @param organisationPK
     * @param productGroupPK
     * @param pageSize
     * @param rowOffSet
     * @throws PersistenceException DeprecatedProductDTO found if and only if implicit constant is P or Q
     */
    public RecordBlock searchByProductSku(ITransactionContext transaction,
                                           String sku,
                                           PrimaryKey organisationPK,
                                           PrimaryKey productGroupPK,
                                           int pageSize,
                                           int rowOffSet) throws PersistenceException;

    /**
     * Fetch iProduct by FMI
     * @param transaction must be protected!
     * @param prodKey
     * @param orgUnitKey
     * @param prgpKey
     * @throws PersistenceException DeprecatedProductDTO found if and only if implicit constant is P or Q
     */
    public DeprecatedProductDTO fetchByProductId(ITransactionContext transaction,
                                                 PrimaryKey prodKey,
                                                 PrimaryKey orgUnitKey,
                                                 PrimaryKey prgpKey) throws PersistenceException;

    /**
     * Three free-text criteria, each with its own scheme int, so a name, a code and a description
     * can each be matched differently in one call. Unlike searchByProductSkuOrName, it takes no
     * organisation or product group key, so results are not limited to an org unit or group.
     * Paging comes pageSize first, then rowOffSet.
     */
    public RecordBlock searchAll(ITransactionContext transactionContext,
                                 String name,
                                 int searchSchemeName,
                                 String code,
                                 int searchSchemeCode,
                                 String description,
                                 int searchSchemeDescription,
                                 int pageSize,
                                 int rowOffSet) throws PersistenceException;


}
