/*
 * Declares the product data business object's contract. It covers lookups that return a
 * RecordBlock of rows, a single DeprecatedProductDTO or an IProduct business entity, along with
 * price, margin, selling-code, activation, property and save operations. Most queries take integer
 * sort column and sort direction arguments. Several also take an authorised-status or fetchType
 * integer whose accepted values are set by the implementation. Many operations come as pairs, one
 * with a leading ITransactionContext and one without. Most methods declare both BOException and
 * RemoteException, so callers must be ready for either.
 */
package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.IProductTypeDTO;
import com.cytelin.v21.star.persistence.product.ProductControlData;
import com.cytelin.v21.star.persistence.product.SprbProdLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

/**
 * Inherits the IDataBusinessObject contract, so any implementation must satisfy both that
 * interface and the product operations below.
 */
public interface IProductManager extends IDataBusinessObject
{
    /**
     * Returns rows for one product group within one organisational unit; unlike the search methods
     * it takes no text filter and no authorised-status value.
     */
    public RecordBlock findByGroup(PrimaryKey productGroupKey,
            PrimaryKey organisationalUnitKey, int sortColumn, int sortDirection)
            throws BOException, RemoteException;

    /**
     * Returns a single DTO rather than a RecordBlock, and takes both a product key and a SKU
     * string next to the group and unit keys.
     */
    public DeprecatedProductDTO findByGroupAndSku(PrimaryKey productGroupKey,
            PrimaryKey orgUnitKey, PrimaryKey productKey, String productSKU)
            throws BOException, RemoteException;

    /**
     * Has exactly the same parameter list as fetchBySellingCodeOrgUnit, so the two are told apart
     * only by name; soldBy is a String here, whereas fetchByGroupAndSupplierCode takes soldBy as a
     * PrimaryKey.
     */
    public RecordBlock fetchBySellingCode(PrimaryKey supplierKey,
            PrimaryKey organisationalUnitKey, String soldBy,
            int sortColumn, int sortDirection, int authorisedStatus)
            throws BOException, RemoteException;

    public RecordBlock fetchBySellingCodeOrgUnit(PrimaryKey supplierKey,
            PrimaryKey organisationalUnitKey, String soldBy, int sortColumn, int sortDirection, int authorisedStatus) 
            throws BOException, RemoteException;

    /**
     * Takes the organisational unit key first and the supplier key second, the reverse of
     * fetchBySellingCode; both are PrimaryKey, so swapped arguments still compile.
     */
    public RecordBlock searchByProductSku(PrimaryKey orguKey,
            PrimaryKey supplierKey, String productSkuDescription,
            int sortColumn, int sortDirection, int authorisedStatus)
            throws BOException, RemoteException;
    
    /**
     * Looks up by SKU alone, with no group or organisational unit key to narrow the match.
     */
    public DeprecatedProductDTO findByProductSku(String productSKU)
    throws BOException, RemoteException;

    /**
     * Accepts separate SKU and description filters in one call, with the same key, sort and
     * authorised-status parameters as searchByProductName.
     */
    public RecordBlock searchByProductSkuOrName(PrimaryKey productGroupKey,
            PrimaryKey orgUnitKey, String filterSKU,
            String filterDescription, int sortColumn, int sortDirection, int authorisedStatus)
            throws BOException, RemoteException;

    public RecordBlock searchByProductName(PrimaryKey productGroupKey,
            PrimaryKey orgUnitKey, String filterDescription, int sortColumn, int sortDirection, int authorisedStatus)
            throws BOException, RemoteException;

    /**
     * Ends with a fetchType where the neighbouring search methods end with an authorised-status
     * value; both are plain int, so the compiler cannot catch a mix-up.
     */
    public RecordBlock searchAll(PrimaryKey productGroupKey,
            PrimaryKey orgUnitKey, String filterDescription, int sortColumn,
            int sortDirection, int fetchType) throws BOException, RemoteException;

    /**
     * Returns a RecordBlock keyed by product id, not a single group object.
     */
    public RecordBlock findCurrentProductGroup(PrimaryKey prodID,
            int sortColumn, int sortDirection) throws BOException, RemoteException;

    /**
     * Declares no return value, so any prices found can reach the caller only through the
     * ProductControlData passed in.
     */
    public void findPrices(ProductControlData products, PrimaryKey psplId,
            PrimaryKey supplierId, PrimaryKey prodId) throws BOException, RemoteException;

    /**
     * Takes the same four arguments, in the same order, as findPrices and likewise returns
     * nothing.
     */
    public void findAllowablePriceRange(ProductControlData products,
            PrimaryKey psplId, PrimaryKey supplierId, PrimaryKey prodId) throws BOException,
            RemoteException;

    /**
     * Unlike findByProductSku, this narrows by product group and organisational unit and returns a
     * RecordBlock instead of one DTO.
     */
    public RecordBlock fetchByProductSku(String sku, PrimaryKey productGroup,
            PrimaryKey organisationalUnitKey, int sortColumn, int sortDirection) throws BOException, RemoteException;

    /**
     * Here soldBy is a PrimaryKey, while SPRBCustomerCode is a free string filter.
     */
    public RecordBlock fetchByGroupAndSupplierCode(PrimaryKey productGroupKey,
            PrimaryKey soldBy, String SPRBCustomerCode, int sortColumn, int sortDirection)
            throws BOException, RemoteException;

    /**
     * Takes no product group key; the organisational unit and two code filters select the rows,
     * and fetchType comes last, after the sort arguments.
     */
    public RecordBlock searchBySupplierCodeAndSupplierProductCode(
            PrimaryKey organisationalUnitKey, String filterSprbCustomerCode,
            String filterProductCode, int sortColumn, int sortDirection, int fetchType)
            throws BOException, RemoteException;

    /**
     * Puts fetchType before sortColumn and sortDirection, unlike searchAll and
     * searchBySupplierCodeAndSupplierProductCode, which put it last; all three are int, so a
     * misordered call still compiles.
     */
    public RecordBlock searchByExactProductSkuOrName(PrimaryKey productGroupKey,
            PrimaryKey orgUnitKey, String filterSKU, String filterDescription, int fetchType, int sortColumn, int sortDirection)
            throws BOException, RemoteException;

    /**
     * Returns one DTO for a product, narrowed by organisational unit and supplier keys.
     */
    public DeprecatedProductDTO fetchByProductId(PrimaryKey productID,
            PrimaryKey organisationalUnitKey, PrimaryKey supplierId) throws BOException, RemoteException;

    /**
     * Takes a DTO rather than a key, so the caller must already hold the product.
     */
    public SprbProdLinkDTO fetchSprbProdLink(DeprecatedProductDTO product) throws BOException, RemoteException;

    /**
     * Also takes the product DTO and answers with a plain boolean.
     */
    public boolean isProductOrderable(DeprecatedProductDTO product) throws BOException, RemoteException;

    /**
     * Produces a SKU string from an organisational unit DTO alone, without any product argument.
     */
    public String getNextProductSku(OrganisationalUnitDTO orgUnit) throws BOException, RemoteException;

    /**
     * Declares only BOException and not RemoteException, unlike most of its neighbours.
     */
    public String getPackSize(DeprecatedProductDTO product) throws BOException;

    /**
     * Get the margin information regarding this product
     * 
     * @param tc
     * @param orgu 
     * @param product 
     * @return an array of index / value pairs showing the margin information of the form:<br>
     *   Index 0: supplier case costs <br>
     *   Index 1: selling mrgin percentage <br>
     *   Index 2: calculated margin<br>
     *   <br>
     * @throws BOException
     */
    public BigDecimal[] getMarginInformation(ITransactionContext tc, IOrganisationalUnitBE orgu, IProduct product) throws BOException;

    /**
     * Get the margin information regarding this product
     * 
     * @param tc
     * @param orgu 
     * @param product 
     * @return an array of index / value pairs showing the margin information of the form:<br>
     *   Index 0: supplier case costs <br>
     *   Index 1: selling mrgin percentage <br>
     *   Index 2: calculated margin<br>
     *   <br>
     * @throws BOException
     */
    public BigDecimal[] getMarginInformation(ITransactionContext tc, IOrganisationalUnitBE orgu,DeprecatedProductDTO product) throws BOException;

    /**
     * Get the margin information regarding this product
     *
     * @param orgu
     * @param product
     * @return an array of index / value pairs showing the margin information of the form:<br>
     *   Index 0: supplier case costs <br>
     *   Index 1: selling mrgin percentage <br>
     *   Index 2: calculated margin<br>
     *   <br>
     * @throws BOException
     */
    public BigDecimal[] getMarginInformation(IOrganisationalUnitBE orgu, IProduct product) throws BOException, RemoteException;
    
    /**
     * Get the margin information regarding this product
     *
     * @param orgu
     * @param product
     * @return an array of index / value pairs showing the margin information of the form:<br>
     *   Index 0: supplier case costs <br>
     *   Index 1: selling mrgin percentage <br>
     *   Index 2: calculated margin<br>
     *   <br>
     * @throws BOException
     */
    public BigDecimal[] getMarginInformation(IOrganisationalUnitBE orgu,DeprecatedProductDTO product) throws BOException, RemoteException;

    /**
     * Returns an untyped Collection; it takes both a productId key and a product DTO, and
     * includePuopOnly is a boolean switch whose effect the implementation decides.
     */
    public Collection fetchPuopsAndPrices(SupplierDTO supplier, PrimaryKey orgUnitId, PrimaryKey productId, DeprecatedProductDTO product, boolean includePuopOnly) throws BOException, RemoteException;

    /**
     * Works from an IProduct business entity rather than a DTO.
     */
    public ICurrentStatistics fetchCurrentStatistics(IProduct product) throws BOException, RemoteException;

    /**
     * Takes a fetch type and three text filters, including a combined SKU-or-name filter; the
     * overload below takes sort column and direction instead, and only two filters.
     */
    public RecordBlock searchProducts(int fetchType, String skuDescription,
            String name, String skuOrName, IOrganisationalUnitBE orgUnit) throws BOException, RemoteException;

    public RecordBlock searchProducts(int sortColumn, int sortDirection,
            String skuDescription, String name, IOrganisationalUnitBE orgUnit) throws BOException, RemoteException;

    /**
     * Both this and the next method select by organisational unit code string, not by key.
     */
    public RecordBlock findProductsWithInvalidUnitPrices(String orgUnitCode) throws BOException, RemoteException;

    public RecordBlock findSellingCodesWithInvalidUnitPrices(String orgUnitCode) throws BOException, RemoteException;

    /**
     * Returns an IProduct business entity scoped to an organisational unit, unlike the
     * DTO-returning lookups above.
     */
    public IProduct findByProductCode(String productCode, IOrganisationalUnitBE orgUnit) throws BOException, RemoteException;

    public IProduct findByPrimaryKey(PrimaryKey primaryKey, IOrganisationalUnitBE orgUnit) throws BOException, RemoteException;

    /**
     * The only activation variant that takes a Collection of depts, and the only one without the
     * changeTypeProduct flag.
     */
    public boolean activateProductNoSave(ITransactionContext tc,
            IProduct product, IOrganisationalUnitBE orgUnit, LogonDTO mgrlogin,
            PriceDTO price, Collection depts, int priceOverrideMaxDecimals, int priceOverrideMinimalDecrement)
            throws BOException, RemoteException;

    /**
     * The four activateProduct overloads combine an optional leading ITransactionContext with an
     * optional PriceDTO; every one keeps changeTypeProduct followed by max decimals and then
     * minimal decrement, and returns boolean.
     */
    public boolean activateProduct(IProduct product, IOrganisationalUnitBE orgUnit,
            LogonDTO mgrlogin, boolean changeTypeProduct, int priceOverrideMaxDecimals, int priceOverrideMinimalDecrement)
            throws BOException, RemoteException;
    
    /**
     * Same as the previous overload, with a leading ITransactionContext added.
     */
    public boolean activateProduct(ITransactionContext tc, IProduct product,
            IOrganisationalUnitBE orgUnit, LogonDTO mgrlogin,
            boolean changeTypeProduct, int priceOverrideMaxDecimal, 
            int priceOverrideMinimalDecrement)
            throws BOException, RemoteException;

    /**
     * Adds a PriceDTO just before changeTypeProduct.
     */
    public boolean activateProduct(IProduct product, IOrganisationalUnitBE orgUnit,
            LogonDTO mgrlogin, PriceDTO price, boolean changeTypeProduct,
            int priceOverrideMaxDecimals, int priceOverrideMinimalDecrement)
            throws BOException, RemoteException;

    /**
     * Combines both the transaction context and the PriceDTO.
     */
    public boolean activateProduct(ITransactionContext tc, IProduct product,
            IOrganisationalUnitBE orgUnit, LogonDTO mgrlogin, PriceDTO price,
            boolean changeTypeProduct, int priceOverrideMaxDecimal,
            int priceOverrideMinimalDecrement) throws BOException, RemoteException;

    /**
     * Returns all selling codes of a product, while the findSellingCode overloads return a single
     * ISellingCode matched by code string.
     */
    public RecordBlock findSellingCodes(IProduct product) throws BOException, RemoteException;

    public ISellingCode findSellingCode(IProduct product, String sellingCode) throws BOException, RemoteException;

    /**
     * Scopes the selling-code match to an organisational unit instead of a product.
     */
    public ISellingCode findSellingCode(IOrganisationalUnitBE orgu,
            String sellingCode) throws BOException, RemoteException;

    /**
     * This and the next method select by a single code string across products, with no
     * organisational unit to narrow the result.
     */
    public RecordBlock fetchAllProductsBySupplierCode(String spcdCode) throws BOException, RemoteException;

    public RecordBlock fetchAllProductsBySupplierProductCode(String pcpcCode) throws BOException, RemoteException;

    /**
     * Takes both code strings plus an organisational unit and a Date, and returns one DTO.
     */
    public DeprecatedProductDTO fetchProductBySupplierCode(IOrganisationalUnitBE orgu,
            String spcdCode, String pcpcCode, Date test) throws BOException, RemoteException;

    /**
     * Takes a date alongside the product key and organisational unit.
     */
    public DeprecatedProductDTO fetchProductAndPreferredSupplier(IOrganisationalUnitBE orgu,
            PrimaryKey productTechID, Date date) throws BOException, RemoteException;

    /**
     * Offers two routes to the same IProdValCode type: by int constant or, below, by key.
     */
    public IProdValCode fetchProdValCodeByConstant(int constant) throws BOException, RemoteException;

    public IProdValCode fetchProdValCodeByPrimaryKey(PrimaryKey key) throws BOException, RemoteException;

    /**
     * Declares no checked exceptions, unlike every other method here; the int selects a product
     * structure.
     */
    public Collection byStructure(int productStructureMultipack,
            IOrganisationalUnitBE orgUnit);

    /**
     * Requires a transaction context and takes a ProductControlData together with a product DTO.
     */
    public void persistSubCategory(ITransactionContext tc,
            ProductControlData temp, DeprecatedProductDTO product) throws BOException,
            RemoteException;

    /**
     * Selects properties by an int type constant, the same kind of value
     * updateGeographicalProductProperty takes.
     */
    public RecordBlock fetchPropertyByType(int typeConstant, IProduct iprod) throws BOException, RemoteException;

    /**
     * Persists an IProduct; no transaction-context overload is declared.
     */
    public void save(IProduct bo) throws BOException, RemoteException;

    public IProduct createFuelProduct(IOrganisationalUnitBE orgu) throws BOException, RemoteException;

    /**
     * Declares the BOException from com.cytelin.v21.star.framework.common.exception, not the
     * com.itellium.jack.bo one imported here, so catching the imported type does not cover it.
     */
    public void updateGeographicalProductProperty(IProduct product, String value, int typeConstant) throws com.cytelin.v21.star.framework.common.exception.BOException, RemoteException;

    /**
     * Requires a transaction context and a date together with the organisational unit.
     */
    public RecordBlock fetchDelistedProducts(ITransactionContext tc,
            Date date, IOrganisationalUnitBE orgu) throws BOException, RemoteException;

    /**
     * Returns an untyped Collection like byStructure, but adds a supplier key and declares checked
     * exceptions.
     */
    public Collection fetchByStructureAndSupplier(int productStructureVariable, PrimaryKey supplier, IOrganisationalUnitBE orgUnit) throws BOException, RemoteException;

    /**
     * Returns every property of the product, in contrast to fetchPropertyByType.
     */
    public RecordBlock fetchAllProperties(IProduct product) throws BOException, RemoteException;

    /**
     * Returns the persistence-layer IProductTypeDTO rather than a domain IProductType.
     */
    public IProductTypeDTO fetchProductTypeByConstant(int constant) throws BOException,
            RemoteException;
}
