/*
 * Declares the main product service: saving and deleting DeprecatedProductDTO and IProduct
 * objects, lookups and searches by SKU, name, group, selling code, supplier and organisational
 * unit, status checks, pricing and margin helpers, and one wide save that takes every related
 * entity of a product at once. Lookups return a single DTO or IProduct, a RecordBlock, or a raw
 * Collection. Most methods declare BOException and RemoteException, while a group of pricing and
 * SKU helpers declares BOException only. Several overloads differ only in taking organisational
 * units as OrganisationalUnitDTO values or as one IOrganisationalUnitBE.
 */
package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProdValCode;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.tax.ITaxGroup;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdGroupLinkDTO;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdLinkDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;
import com.cytelin.v21.star.persistence.product.IProductTypeDTO;
import com.cytelin.v21.star.persistence.product.ProductControlData;
import com.cytelin.v21.star.persistence.product.ProductHistoryDTO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Map;

public interface IProductService {
  
  public void save(DeprecatedProductDTO product) throws BOException, RemoteException;
  
  /**
   * The only save overload that takes a caller-supplied ITransactionContext and returns a DTO.
   */
  public DeprecatedProductDTO save(ITransactionContext context, DeprecatedProductDTO productDTO) throws BOException, RemoteException;
  
  /**
   * Saves the IProduct domain form rather than the DTO form.
   */
  public void save(IProduct boe) throws BOException, RemoteException;
  
  public void delete(DeprecatedProductDTO product) throws BOException, RemoteException;
  
  public DeprecatedProductDTO findByPrimaryKey(PrimaryKey key) throws BOException, RemoteException;
  
  /**
   * The searches and fetches below share trailing int arguments such as cancelled, startType and
   * startOrNone, all passed as plain ints.
   */
  public RecordBlock searchByProductSku(PrimaryKey productKey, PrimaryKey pdgrKey, String prdtSku, int cancelled, int startType, int startOrNone) throws BOException, RemoteException;
  
  /**
   * Here an int start comes before cancelled and startType, and there is no startOrNone argument.
   */
  public RecordBlock searchByProductSkuOrName(PrimaryKey pdgrKey, PrimaryKey saleAreaKey, String strSku, String strName, int start, int cancelled, int startType) throws BOException, RemoteException;
  
  public DeprecatedProductDTO findByGroupAndSku(PrimaryKey productGroupKey, PrimaryKey pdgrKey, PrimaryKey saleAreaKey, String strSku) throws BOException, RemoteException;
  
  public RecordBlock fetchBySellingCode(PrimaryKey productGroupKey, PrimaryKey sellingCodeKey, String prdtSku, int cancelled, int startType, int startOrNone) throws BOException, RemoteException;
  
  public RecordBlock fetchBySellingCodeOrgUnit(PrimaryKey productGroupKey, PrimaryKey orguKey, String strSku, int cancelled, int startType, int startOrNone) throws BOException, RemoteException;
  
  public DeprecatedProductDTO findByProductSku(String strSku) throws BOException, RemoteException;
  
  /**
   * Returns the IProduct domain form rather than a DTO, and takes an IOrganisationalUnitBE with
   * the code.
   */
  public IProduct findByProductCode(String strCode, IOrganisationalUnitBE orgUnitBOE) throws BOException, RemoteException;
  
  /**
   * Overload of findByPrimaryKey that adds an organisational unit and returns an IProduct instead
   * of a DeprecatedProductDTO.
   */
  public IProduct findByPrimaryKey( PrimaryKey productPK,IOrganisationalUnitBE organisationalUnitBE) throws BOException, RemoteException;
  
  public RecordBlock searchByProductName(PrimaryKey pdgrKey, PrimaryKey saleAreaKey, String strName, int cancelled, int startType, int startOrNone) throws BOException, RemoteException;
  
  public RecordBlock searchAll(PrimaryKey pdgrKey, PrimaryKey orguKey, String strSearch, int cancelled, int startType, int startOrNone) throws BOException, RemoteException;
  
  public DeprecatedProductGroupDTO findCurrentProductGroup(PrimaryKey productKey) throws BOException, RemoteException;
  
  /**
   * findProductControlData is overloaded: this form takes four SimplePrimaryKey values, while the
   * later form takes a product key, two OrganisationalUnitDTO values and a group key.
   */
  public ProductControlData findProductControlData(SimplePrimaryKey key, SimplePrimaryKey activeSellingCodeKey, SimplePrimaryKey organisationalUnitKey, SimplePrimaryKey structureKey) throws BOException, RemoteException;
  
  public OrganisationalUnitDTO findProductOrgUnit(DeprecatedProductDTO productDTO) throws BOException, RemoteException;
  
  public RecordBlock fetchByProductSku(String sku, PrimaryKey pdgrKey, PrimaryKey orguKey, int cancelled, int startType) throws BOException, RemoteException;
  
  /**
   * Overload that takes one IOrganisationalUnitBE in place of the pdgrKey and orguKey pair.
   */
  public RecordBlock fetchByProductSku(String sku, IOrganisationalUnitBE orguBE, int cancelled, int startType) throws BOException, RemoteException;

  public RecordBlock findByGroup(PrimaryKey pdgrKey, PrimaryKey orguKey, PrimaryKey pstrKey) throws BOException, RemoteException;

  public RecordBlock fetchByGroupAndSupplierCode(PrimaryKey pdgrKey, PrimaryKey supplierKey, PrimaryKey pstrKey, String supplierCode) throws BOException, RemoteException;

  /**
   * Unlike the other searches here, this one takes a numRows int instead of the cancelled and
   * start arguments.
   */
  public RecordBlock searchBySupplierCodeAndSupplierProductCode(PrimaryKey pdgrKey, PrimaryKey supplierKey, String supplierCode, String supplierProductCode, int numRows) throws BOException, RemoteException;
  
  public RecordBlock searchByExactProductSkuOrName(PrimaryKey pdgrKey, PrimaryKey saleAreaKey, String strSku, String strName, int cancelled, int startType, int startOrNone) throws BOException, RemoteException;
  
  /**
   * isSupplierValid and isMainSupplier take the same four arguments in the same order and both
   * return boolean.
   */
  public boolean isSupplierValid(SupplierDTO supplier, PrimaryKey productGroupKey, PrimaryKey orguKey, DeprecatedProductDTO productDTO) throws BOException, RemoteException;
  
  /**
   * Each related entity is its own positional argument, and many share a type: five PriceDTO, five
   * GeogRegionProdLinkDTO, two ProductUnitOfSaleDTO, two ProductProductGroupLinkDTO, two
   * OrganisationalUnitDTO and five raw Collections, so the compiler cannot catch two of them
   * swapped. geogRegionProdLink5 and productProductGroupLink5 come after valueCodes, a raw Map,
   * not beside their siblings.
   */
  public DeprecatedProductDTO saveProductEntities(
      LogonDTO logonBO,
      DeprecatedProductDTO product,
      DeprecatedProductMetricDTO productMetric,
      ProductUnitOfSaleDTO unitOfSale,
      ProductUnitOfSaleDTO baseUnitOfSale,
      ProductProductGroupLinkDTO productProductGroupLink,
      Collection saleAreas,
      Collection productGroups,
      ProductOrguLinkDTO productOrguLink,
      PriceDTO retailPrice,
      PriceDTO longTowerPrice,
      PriceDTO bulkPrice,
      PriceDTO specialPrice1,
      PriceDTO specialPrice2,
      SelPrintBatchData selPrintBatchData,
      GeogRegionDTO geogRegion,
      GeogRegionProdLinkDTO geogRegionProdLink1,
      GeogRegionProdLinkDTO geogRegionProdLink2,
      GeogRegionProdLinkDTO geogRegionProdLink3,
      GeogRegionProdLinkDTO geogRegionProdLink4,
      Collection unitsOfMeasure,
      Collection suppliers,
      OrganisationalUnitDTO orguBE,
      OrganisationalUnitDTO level0OrguBE,
      Map valueCodes,
      GeogRegionProdLinkDTO geogRegionProdLink5,
      ProductProductGroupLinkDTO productProductGroupLink5,
      ProductControlData productControlData,
      ProductHistoryDTO productHistory,
      Collection histories) throws BOException, RemoteException;
  
  public ITaxGroup getVatRate(DeprecatedProductDTO productBOE) throws BOException, RemoteException;
    
  public boolean isMainSupplier(SupplierDTO supplierBE, PrimaryKey pdgrKey, PrimaryKey orguKey, DeprecatedProductDTO productBOE) throws BOException, RemoteException;
  
  /**
   * Takes the same supplier, group key, orgu key and product arguments as isMainSupplier, plus a
   * readOnlyTransaction flag, and returns a raw Collection.
   */
  public Collection fetchPuopsAndPrices(SupplierDTO supplierBE, PrimaryKey pdgrKey, PrimaryKey orguKey, DeprecatedProductDTO productBOE,boolean readOnlyTransaction) throws BOException, RemoteException;
  
  /* populate additional information - orgu and pdgr links */
  public void populateProductEntities(IOrganisationalUnitBE bo_orguBO,DeprecatedProductDTO productBO,ProductOrguLinkDTO bo_prorBO,ProductProductGroupLinkDTO bo_prpgBO) throws BOException, RemoteException;
  
  public DeprecatedProductDTO createNewProduct(OrganisationalUnitDTO organisationalUnitDTO)throws BOException, RemoteException;
  
  /**
   * These check methods return a related DTO (a region link, a group link or a product group)
   * rather than a boolean.
   */
  public GeogRegionProdGroupLinkDTO checkAnalgesic( SimplePrimaryKey productKey,  SimplePrimaryKey orguKey,  DeprecatedValidationCodeDTO  valueCode)  throws  BOException, RemoteException;
  
  public ProductProductGroupLinkDTO checkBestSeller(SimplePrimaryKey productKey) throws  BOException, RemoteException;
  
  public DeprecatedProductGroupDTO checkCategory(DeprecatedProductGroupDTO productGroup) throws  BOException, RemoteException;
  
  public DeprecatedProductGroupDTO checkSubCategory(SimplePrimaryKey productKey) throws  BOException, RemoteException;
  
  public Collection getUnitsOfMeasureList(Collection products) throws  BOException, RemoteException;
  
  /**
   * isDeleted and isObsolete each have two forms: one takes two OrganisationalUnitDTO arguments,
   * the second named as level 0, and the other takes a single IOrganisationalUnitBE.
   */
  public boolean isDeleted(DeprecatedProductDTO productBE, OrganisationalUnitDTO organisationalUnitDTO,OrganisationalUnitDTO level0OUnitDTO) throws  BOException, RemoteException;
  
  public boolean isDeleted(DeprecatedProductDTO productBE, IOrganisationalUnitBE organisationalUnitBEDTO) throws  BOException, RemoteException;
  
  public boolean isObsolete(DeprecatedProductDTO productBE, OrganisationalUnitDTO organisationalUnitDTO,OrganisationalUnitDTO organisationalUnitLevel0DTO) throws  BOException, RemoteException;
  
  public boolean isObsolete(DeprecatedProductDTO productBE, IOrganisationalUnitBE organisationalUnitBEDTO) throws  BOException, RemoteException;
  
  public boolean isEndOfLine(DeprecatedProductDTO productBE, IOrganisationalUnitBE orgUnitBO) throws  BOException, RemoteException;
  
  /**
   * From here through both calculateUnitPrice forms the methods declare only BOException, not
   * RemoteException.
   */
  public String getPackSize(DeprecatedProductDTO productBOE) throws  BOException;
  
  /**
   * Takes a caller-supplied ITransactionContext and returns its figures as a BigDecimal array
   * rather than a DTO.
   */
  public BigDecimal[] getMarginInformation(ITransactionContext context, IOrganisationalUnitBE orgUnitBOE, DeprecatedProductDTO productBO) throws  BOException;
  
  public String getNextProductSku(OrganisationalUnitDTO orguBOE) throws  BOException;
  
  public BigDecimal calculateUnitPrice(DeprecatedProductDTO productBE, OrganisationalUnitDTO orguBOE, OrganisationalUnitDTO level0OUnitBO) throws  BOException;
  
  /**
   * Overload that adds an explicit priceToConvert between the product and the two organisational
   * units.
   */
  public BigDecimal calculateUnitPrice(DeprecatedProductDTO productBOE, BigDecimal priceToConvert, OrganisationalUnitDTO orguBOE, OrganisationalUnitDTO level0OUnitBOE) throws  BOException;
  
  /**
   * searchProducts is overloaded: this form takes two ints with SKU and name text, the other an
   * int scon with supplier SKU, pack size and cost price, all passed as Strings.
   */
  public RecordBlock searchProducts(int searchType, int searchTransactionContext, String prodSku, String prodName, IOrganisationalUnitBE orgNode)  throws  BOException, RemoteException;
  
  public RecordBlock searchProducts(int scon, String supplierSku, String packSize, String costPrice, IOrganisationalUnitBE bo_orguBO) 
  throws  BOException, RemoteException;
  
  /**
   * Takes one code string, with no group, unit, paging or cancelled arguments; the same holds for
   * fetchAllProductsBySupplierProductCode.
   */
  public RecordBlock fetchAllProductsBySupplierCode(String supplierCode) 
  throws  BOException, RemoteException;

  public RecordBlock fetchAllProductsBySupplierProductCode(String supplierProductCode) 
  throws  BOException, RemoteException;
  
  /**
   * Returns nothing; besides the product, unit and logon it takes both a boolean active and an int
   * action.
   */
  public void callAutoProductActivation(IProduct bo_prdtBO, IOrganisationalUnitBE bo_orguBO, LogonDTO logonBO, boolean active, int action) 
  throws  BOException, RemoteException;

  public IProdValCode fetchProdValCodeByConstant(int prvcConstant) throws BOException, RemoteException;
  
  public ProductControlData findProductControlData(PrimaryKey productKey, OrganisationalUnitDTO organisationalUnit, OrganisationalUnitDTO parentOrgUnit, PrimaryKey prodGrpKey) throws BOException, RemoteException;
  
  /*
   * Retrieving all Products, with iOrgLevel indicating the level of the
   * hierarchy by which the data is filtered.
   */
  public Collection fetchByStructure(int iOrgLevel, IOrganisationalUnitBE orgBO) throws BOException, RemoteException;
  
  /* 
   * Retrieving all the products at the organisation level for the supplier
   * passed in. This method returns a Collection of Products.
   */
  public Collection fetchByStructureAndSupplier(int iOrgLevel, PrimaryKey supplierKey, IOrganisationalUnitBE orgBO) throws BOException, RemoteException;
  
  /**
   * Looks up by an int constant, as fetchProdValCodeByConstant does.
   */
  public IProductTypeDTO fetchProductTypeByConstant(int prtyConstant) throws BOException, RemoteException;
}
