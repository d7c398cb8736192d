/*
 * Maintains product records for a store and its company. It finds products in many ways, reports a
 * product's status for a store, gathers supplier purchase links with their current prices, works
 * out unit prices and saves a product with all its linked records. Most public methods get a
 * manager or service from a static Home.create() call and forward to it; some add a
 * store-then-company fallback, a merge or debug logging around that call. The class declares no
 * fields, so its calls do not depend on being made in any order. The main write path is
 * saveProductEntities: it runs one transaction body that saves the product first, then uses the
 * new product's key for any dependent record that has none, and then saves the org-unit link, tax
 * groups, units of sale, prices, barcodes, suppliers, regional restrictions, history and product
 * links.
 */
package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.geog.GeogRegionHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.price.PriceControlHome;
import com.cytelin.v21.star.domain.product.IProdValCode;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductControl;
import com.cytelin.v21.star.domain.product.IProductGroupManager;
import com.cytelin.v21.star.domain.product.IProductManager;
import com.cytelin.v21.star.domain.product.IPuopPrice;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.ProductControlHome;
import com.cytelin.v21.star.domain.product.ProductGroupManagerHome;
import com.cytelin.v21.star.domain.product.ProductGroupStructureLinkHome;
import com.cytelin.v21.star.domain.product.ProductGroupTypeHome;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.product.ProductMetricManagerHome;
import com.cytelin.v21.star.domain.product.ProductProductGroupLinkHome;
import com.cytelin.v21.star.domain.product.PuopPrice;
import com.cytelin.v21.star.domain.product.PuopPriceHome;
import com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome;
import com.cytelin.v21.star.domain.supplier.ISolPuopLink;
import com.cytelin.v21.star.domain.supplier.SolPuopLink;
import com.cytelin.v21.star.domain.supplier.SolPuopLinkHome;
import com.cytelin.v21.star.domain.supplier.SolPuopPriceHome;
import com.cytelin.v21.star.domain.tax.ITaxGroup;
import com.cytelin.v21.star.domain.tax.TaxGroupManagerHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionProdLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.organisationalunittype.OrganisationalUnitTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.prodHosp.ProductProductLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelMediaServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelPrintListServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SolPuopLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SolPuopPriceServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SuppOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.tax.TaxServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdGroupLinkDTO;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdGroupLinkDTOHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdLinkDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunittype.OrganisationalUnitTypeDTO;
import com.cytelin.v21.star.persistence.price.PriceControlDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.prodHosp.ProductProductLinkDTO;
import com.cytelin.v21.star.persistence.product.CurrentProductGroupDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTOHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTOHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.cytelin.v21.star.persistence.product.IProductTypeDTO;
import com.cytelin.v21.star.persistence.product.ProductControlData;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;
import com.cytelin.v21.star.persistence.product.ProductHistoryDTO;
import com.cytelin.v21.star.persistence.product.ProductHistoryDTOHome;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTOHome;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelMediaDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;
import com.cytelin.v21.star.persistence.supplier.SolPuopLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopPriceDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.persistence.taxgroup.TaxRatesDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Map;

public class ProductService extends BusinessObject implements IProductService
{
    /**
     * Default constructor
     * @throws BOException
     * @throws RemoteException
     */
    protected ProductService() throws BOException, RemoteException
    {
    }

    /**
     * Forwards to a newly created product manager without a transaction context and returns
     * nothing. A caller that needs the stored DTO or its key should use the overload that takes a
     * context.
     */
    public void save(DeprecatedProductDTO dto) throws BOException, RemoteException
    {
        ProductManagerHome.create().save(dto);
    }

    /**
     * Saves inside the caller's transaction context and returns the stored DTO, cast back to
     * DeprecatedProductDTO. saveProductEntities takes the product key for every dependent record
     * from this return value, so this save has to come before those records are saved.
     */
    public DeprecatedProductDTO save(ITransactionContext tc, DeprecatedProductDTO dto)
        throws BOException , RemoteException
    {
        return (DeprecatedProductDTO) ProductManagerHome.create().save(tc, dto);
    }

    /**
     * Saves a product business object rather than a DTO, again through a new manager and without a
     * transaction context.
     */
    public void save(IProduct product) throws BOException , RemoteException
    {
        ProductManagerHome.create().save(product);
    }

    /**
     * Logs the DTO at debug level before delegating, so the record being removed appears in the
     * log even when the delete then fails.
     */
    public void delete(DeprecatedProductDTO dto) throws BOException , RemoteException
    {
        if (log.isDebugEnabled())
        {
            log.debug("ProductService.delete dto="+dto);

        }
        ProductManagerHome.create().delete(dto);
    }

    /**
     * Both branches call activateProduct with the same product, store, logon, false flag and
     * activatedBy. Only the fifth argument differs: 2 when autoActivation is true and 1 when it is
     * false. For example, autoActivation false with activatedBy 78021 passes false, 1, 78021.
     */
    public void callAutoProductActivation(
        IProduct product,
        IOrganisationalUnitBE store,
        LogonDTO logonDTO,
        boolean autoActivation,
        int activatedBy)
        throws BOException, RemoteException
    {
        if (autoActivation)
        {
            //This will activate the product
            ProductManagerHome.create()
                .activateProduct(
                    product,
                    store,
                    logonDTO,
                    false,
                    2,
                    activatedBy);
        }
        else
        {
            //This will activate the product
            ProductManagerHome.create()
                .activateProduct(
                    product,
                    store,
                    logonDTO,
                    false,
                    1,
                    activatedBy);
        }
    }

    /**
     * Passes every search and paging argument straight to the manager. With debug logging on, it
     * logs the block size and then each record, casting each one to DeprecatedProductDTO, so the
     * records are expected to be of that type. With debug logging off, the block is returned
     * without being touched.
     */
    public RecordBlock searchByProductSku(
        PrimaryKey orgUnitKey,
        PrimaryKey companyOrgUnitKey,
        String productSku,
        int searchType,
        int start,
        int blockSize)
    throws BOException , RemoteException
    {
        RecordBlock collection = null;
        IProductManager productManager = ProductManagerHome.create();
        collection = productManager.searchByProductSku(orgUnitKey, companyOrgUnitKey, productSku, searchType,  start, blockSize);

        if (log.isDebugEnabled())
        {
            log.debug("productSku="+productSku + " productSkuSearchType="+searchType + " collection="+collection.getSize());
            Iterator i = collection.getRecords().iterator();
            while (i.hasNext())
            {
                DeprecatedProductDTO dto = (DeprecatedProductDTO)i.next();
                log.debug("dto="+dto);
            }
        }

        return collection;
    }

    /**
     * Has the same delegate-then-log shape as searchByProductSku but takes no search type. The
     * manager receives the SKU first, then the store and company keys.
     */
    public RecordBlock fetchByProductSku(
            String productSku,
            PrimaryKey orgUnitKey,
            PrimaryKey companyOrgUnitKey,
            int start,
            int blockSize)
        throws BOException , RemoteException
    {
        RecordBlock collection =
            ProductManagerHome.create().fetchByProductSku(productSku, orgUnitKey, companyOrgUnitKey, start, blockSize);

        if (log.isDebugEnabled())
        {

            log.debug("productSku="+productSku  + " collection="+collection.getSize());

            Iterator i = collection.getRecords().iterator();
            while (i.hasNext())
            {
                DeprecatedProductDTO dto = (DeprecatedProductDTO)i.next();
                log.debug("dto="+dto);
            }
        }

        return collection;
    }

    /**
     * Convenience overload that takes both keys from the store business object: the store's own
     * key and the key of the company returned by getCompany(). It then reuses the key-based fetch
     * above.
     */
    public RecordBlock fetchByProductSku(
        String productSku,
        IOrganisationalUnitBE store,
        int start,
        int blockSize)
        throws BOException, RemoteException
    {
        return fetchByProductSku(productSku, store.getPrimaryKey(), store.getCompany().getPrimaryKey(), start, blockSize);
    }

    /**
     * Sends the SKU and the name together in one manager call. The debug line reports only the SKU
     * and search type, not the name.
     */
    public RecordBlock searchByProductSkuOrName(PrimaryKey orgUnitKey, PrimaryKey companyOrgUnitKey, String productSku, String productName, int searchType, int start, int blockSize)
    throws BOException , RemoteException
    {
        RecordBlock collection = ProductManagerHome.create().searchByProductSkuOrName(orgUnitKey, companyOrgUnitKey, productSku, productName, searchType, start, blockSize);

        if (log.isDebugEnabled())
        {
            log.debug("productSku="+productSku + " productSkuSearchType="+searchType + " collection="+collection.getSize());
            Iterator i = collection.getRecords().iterator();
            while (i.hasNext())
            {
                DeprecatedProductDTO dto = (DeprecatedProductDTO)i.next();
                log.debug("dto="+dto);
            }
        }
        return collection;

    }

    /**
     * Both failure paths are logged at error level first. A BOException from the manager is
     * wrapped in a new BOException with the fixed message "Error finding Product" and the original
     * as its cause. A RemoteException is rethrown as is. A null result from the manager is
     * returned unchanged.
     */
    public DeprecatedProductDTO findByGroupAndSku(PrimaryKey orgUnitKey, PrimaryKey companyOrgUnitKey, PrimaryKey group, String sku)
        throws BOException , RemoteException
    {
        DeprecatedProductDTO productDTO = null;

        try
        {
            productDTO = ProductManagerHome.create().findByGroupAndSku(orgUnitKey, companyOrgUnitKey, group, sku);
        }
        catch (BOException boe)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error finding Product",boe);
            }
            throw new BOException("Error finding Product",boe);
        }
        catch (RemoteException re)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error finding Product",re);
            }
            throw re;
        }

        return productDTO;
    }

    /**
     * Selling-code fetch with the usual debug dump of the block. The records are expected to be
     * DeprecatedProductDTO instances, as in the other searches.
     */
    public RecordBlock fetchBySellingCode(PrimaryKey orgUnitKey, PrimaryKey companyOrgUnitKey, String sellingCode, int searchType, int start, int blockSize)
    throws BOException , RemoteException
    {
        RecordBlock collection = ProductManagerHome.create().fetchBySellingCode(orgUnitKey, companyOrgUnitKey, sellingCode, searchType, start, blockSize);

        if (log.isDebugEnabled())
        {

            log.debug("sellingCode="+sellingCode + " sellingCodeSearchType="+searchType + " collection="+collection.getSize());

            Iterator i = collection.getRecords().iterator();
            while (i.hasNext())
            {
                DeprecatedProductDTO dto = (DeprecatedProductDTO)i.next();
                log.debug("dto="+dto);
            }
        }

        return collection;
    }

    /**
     * Takes the same arguments as fetchBySellingCode and differs only in calling the manager's
     * org-unit variant. The debug output is the same.
     */
    public RecordBlock fetchBySellingCodeOrgUnit(PrimaryKey orgUnitKey, PrimaryKey companyOrgUnitKey, String sellingCode, int searchType, int start, int blockSize)
    throws BOException , RemoteException
    {
        RecordBlock collection = ProductManagerHome.create().fetchBySellingCodeOrgUnit(orgUnitKey, companyOrgUnitKey, sellingCode, searchType, start, blockSize);
        if (log.isDebugEnabled())
        {
            log.debug("sellingCode="+sellingCode + " sellingCodeSearchType="+searchType + " collection="+collection.getSize());
            Iterator i = collection.getRecords().iterator();
            while (i.hasNext())
            {
                DeprecatedProductDTO dto = (DeprecatedProductDTO)i.next();
                log.debug("dto="+dto);
            }
        }

        return collection;
    }

    /**
     * Looks up by SKU alone, with no org-unit key, unlike the fetch and search methods above.
     */
    public DeprecatedProductDTO findByProductSku(String productSku) throws BOException , RemoteException
    {
        return ProductManagerHome.create().findByProductSku(productSku);
    }

    /**
     * Returns a product business object for the given store, where findByProductSku returns a DTO.
     * The product code is passed through unchanged.
     */
    public IProduct findByProductCode(String productCode, IOrganisationalUnitBE store)
        throws BOException, RemoteException
    {
        IProduct product = ProductManagerHome.create().findByProductCode(productCode, store);
        return product;
    }

    /**
     * Returns the store-scoped IProduct for a key. The one-argument findByPrimaryKey below returns
     * the DTO form instead.
     */
    public IProduct findByPrimaryKey(PrimaryKey productKey, IOrganisationalUnitBE store)
        throws BOException, RemoteException
    {
        IProduct product = ProductManagerHome.create().findByPrimaryKey(productKey, store);
        return product;
    }

    /**
     * Name search with the same delegate-and-log shape; the debug line reports the name and its
     * search type.
     */
    public RecordBlock searchByProductName(PrimaryKey orgUnitKey, PrimaryKey companyOrgUnitKey, String productName, int searchType, int start, int blockSize)
    throws BOException , RemoteException
    {
        RecordBlock collection = ProductManagerHome.create().searchByProductName(orgUnitKey, companyOrgUnitKey, productName, searchType, start, blockSize);

        if (log.isDebugEnabled())
        {

            log.debug("productName="+productName + " productNameSearchType="+searchType + " collection="+collection.getSize());
            Iterator i = collection.getRecords().iterator();
            while (i.hasNext())
            {
                DeprecatedProductDTO dto = (DeprecatedProductDTO)i.next();
                log.debug("dto="+dto);
            }
        }
        return collection;
    }

    /**
     * Returns whatever the manager finds for the key, cast to DeprecatedProductDTO.
     */
    public DeprecatedProductDTO findByPrimaryKey(PrimaryKey primaryKey)
    throws BOException , RemoteException
    {
        return (DeprecatedProductDTO) ProductManagerHome.create().findByPrimaryKey(primaryKey);
    }

    /**
     * Here productKey is an int, passed to the manager together with the free text. The debug line
     * logs it with the block size.
     */
    public RecordBlock searchAll(PrimaryKey orgUnitKey, PrimaryKey companyOrgUnitKey, String text, int productKey, int start, int blockSize)
        throws BOException, RemoteException

    {
        RecordBlock collection = ProductManagerHome.create().searchAll(orgUnitKey, companyOrgUnitKey, text, productKey, start, blockSize);

        if (log.isDebugEnabled())
        {

            log.debug("productKey="+productKey + "collection= " + collection.getSize());
            Iterator i = collection.getRecords().iterator();
            while (i.hasNext())
            {
                DeprecatedProductDTO dto = (DeprecatedProductDTO)i.next();
                log.debug("dto="+dto);
            }
        }

        return collection;
    }

    /**
     * Fetches the product's current-group rows with start 1 and block size -1. If any rows come
     * back, the first one is resolved to a full group DTO through the product group service.
     * Returns null when the manager returns null or an empty block. When there are several rows,
     * only the first from the iterator is used and the rest are only noted in the debug log.
     */
    public DeprecatedProductGroupDTO findCurrentProductGroup(PrimaryKey productKey)
            throws BOException, RemoteException
    {
        RecordBlock productGroupRecords =
            ProductManagerHome.create().findCurrentProductGroup(productKey, 1, -1);
        DeprecatedProductGroupDTO productGroupDTO = null;
        if(log.isDebugEnabled())
        {
            log.debug("Searching for Current productGroup for product " + productKey.getStringRepresentation());
        }
        if(productGroupRecords!=null)
        {

            Collection productGroups = productGroupRecords.getRecords();
            if(productGroups.size() > 1 )
            {
                if(log.isDebugEnabled())
                {
                    log.debug("More than one product group found for product - using first entry");
                }
            }
            Iterator productGroupIter = productGroups.iterator();
            if (productGroupIter.hasNext())
            {
                CurrentProductGroupDTO currentProduct = (CurrentProductGroupDTO)productGroupIter.next();
                // The current-group row carries only the group key, so that key is wrapped in a
                // SimplePrimaryKey and looked up to get the full group DTO.
                productGroupDTO = ProductGroupServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(currentProduct.getProductGroup()));
            }
        }
        return productGroupDTO;
    }

    /**
     * Variant that takes plain keys. It loads the store and company org units by key, then passes
     * their DTOs, together with the product and region keys, to the DTO-based overload further
     * down.
     */
    public ProductControlData findProductControlData(SimplePrimaryKey productKey, SimplePrimaryKey orguKey, SimplePrimaryKey companyKey, SimplePrimaryKey geogKey)
    throws BOException, RemoteException
    {

        if(log.isDebugEnabled())
        {
            log.debug("Retrieving the ProductControl information for product");
        }
        // The keys name the org units the ProductControl reads; it builds the data from their DTOs.
        OrganisationalUnitDTO orguUnit = OrganisationalUnitServiceHome.create().findByPrimaryKey(orguKey).getOrgUnit();
        OrganisationalUnitDTO companyOrgUnit = OrganisationalUnitServiceHome.create().findByPrimaryKey(companyKey).getOrgUnit();
        // The DTO overload casts the product and region keys back to SimplePrimaryKey before
        // calling the product control.
        return findProductControlData((PrimaryKey) productKey, orguUnit, companyOrgUnit, (PrimaryKey) geogKey);
    }

    /**
     * Finds which of up to two candidate org units the product is linked to. The first candidate
     * is the product's own org unit when one is set, or else the org unit found for the type with
     * constant 2. The second candidate is the org unit for the type with constant 1. The product's
     * org-unit link rows are checked for the first candidate, then for the second, and the first
     * candidate found is returned.
     */
    public OrganisationalUnitDTO findProductOrgUnit(DeprecatedProductDTO dto)
    throws BOException , RemoteException
    {
        OrganisationalUnitTypeDTO orgUnitType =
            OrganisationalUnitTypeServiceHome.create().findByConstant(2);
        OrganisationalUnitDTO orgUnitDTO = null;

        if (dto.getOrgUnit() != null)
        {
            orgUnitDTO = OrganisationalUnitServiceHome.create().findByPrimaryKey(dto.getOrgUnit()).getOrgUnit();
        }
        else
        {
            orgUnitDTO =
                OrganisationalUnitServiceHome.create().findByType(orgUnitType.getPrimaryKey());
        }

        // The EMPTY_BLOCK default is replaced by the next statement. The fetched block is kept so
        // the same link rows can be scanned twice without a second query.
        RecordBlock prodOrguLinkRecords = RecordBlock.EMPTY_BLOCK;

        // The product key is rebuilt as a SimplePrimaryKey from its string form ("" + key) before
        // the link fetch.
        prodOrguLinkRecords =
            ProductOrguLinkServiceHome.create().fetchByProductKey(new SimplePrimaryKey("" + dto.getPrimaryKey()));
        Iterator prodOrguLinkIter = prodOrguLinkRecords.getRecords().iterator();
        while (prodOrguLinkIter.hasNext())
        {
            ProductOrguLinkDTO prodOrguLinkDTO = (ProductOrguLinkDTO)prodOrguLinkIter.next();
            // A match is an equals test between the link's org-unit key and the candidate's key,
            // and the first match returns at once.
            if (prodOrguLinkDTO.getOrgUnitKey().equals(orgUnitDTO.getPrimaryKey()))
            {
                return orgUnitDTO;
            }
        }

        // Reached only when no link names the first candidate. The candidate switches to the org
        // unit of the type with constant 1, and orgUnitType is reused for that lookup.
        orgUnitType =
            OrganisationalUnitTypeServiceHome.create().findByConstant(1);
        orgUnitDTO =
            OrganisationalUnitServiceHome.create().findByType(orgUnitType.getPrimaryKey());

        // A fresh iterator over the same records is needed because the first loop has used up its
        // iterator.
        prodOrguLinkIter = prodOrguLinkRecords.getRecords().iterator();
        while (prodOrguLinkIter.hasNext())
        {
            ProductOrguLinkDTO prodOrguLinkDTO = (ProductOrguLinkDTO)prodOrguLinkIter.next();
            if (prodOrguLinkDTO.getOrgUnitKey().equals(orgUnitDTO.getPrimaryKey()))
            {
                return orgUnitDTO;
            }
        }

        // Null means the product is linked to neither candidate, which includes the case where it
        // has no link rows at all.
        return null;
    }

	/**
	 * Assemble products product for orgunitkey for group that are assigned to the company orgunit first and then
	 * does a merge with those that are assigned to the supplied orgunitkey.
	 */
	public RecordBlock findByGroup(PrimaryKey orgUnitKey, PrimaryKey companyOrgUnitKey, PrimaryKey group)
		throws BOException, RemoteException
	{
		RecordBlock rb = null;

		// Company products form the base block, and store products are merged into it afterwards.
		// Both queries use start 1 and block size -1.
		rb = ProductManagerHome.create().findByGroup(companyOrgUnitKey, group, 1, -1);
		RecordBlock storeProducts = ProductManagerHome.create().findByGroup(orgUnitKey, group, 1, -1);

		Iterator i = storeProducts.getRecords().iterator();
		while (i.hasNext())
		{
			DeprecatedProductDTO dto = (DeprecatedProductDTO) i.next();

			// Duplicates are found with contains, so they depend on DeprecatedProductDTO.equals. A
			// product in both lists appears once, at its company position. For example, company
			// rows A, B and store rows B, C give A, B, C.
			if (!rb.getRecords().contains(dto))
			{
				// The company block's own record collection is changed in place, and that block is
				// returned; no new block is built.
				rb.getRecords().add(dto);
			}
		}

		return rb;

	}

    /**
     * Store results win outright. The company query runs only when the store query returns null or
     * an empty block, and the two result sets are never merged. For example, one store row and
     * five company rows return just the store row.
     */
    public RecordBlock fetchByGroupAndSupplierCode(PrimaryKey productGroup, PrimaryKey storeOu, PrimaryKey companyOu, String supplierCode)
    throws BOException, RemoteException
    {
        IProductManager productManager = ProductManagerHome.create();
        RecordBlock rb = null;

        // Search on store ou first
		rb = productManager.fetchByGroupAndSupplierCode(productGroup, storeOu, supplierCode, 1, -1);

		// Search at company level if no results found for store ou
		if(rb == null || rb.getSize() == 0)
		{
			rb = productManager.fetchByGroupAndSupplierCode(productGroup, companyOu, supplierCode, 1, -1);
		}
		return rb;
    }

    /**
     * Same store-first rule as fetchByGroupAndSupplierCode. The product-code search type is passed
     * unchanged to both queries.
     */
    public RecordBlock searchBySupplierCodeAndSupplierProductCode(PrimaryKey storeOu, PrimaryKey companyOu, String supplierCode, String supplierProductCode, int supplierProductCodeSearchType)
    throws BOException, RemoteException
    {
        IProductManager productManager = ProductManagerHome.create();
        RecordBlock rb = null;

        // Search on store ou first
		rb = productManager.searchBySupplierCodeAndSupplierProductCode(storeOu, supplierCode, supplierProductCode, supplierProductCodeSearchType, 1, -1);

		// Search at company level if no results found for store ou
		if(rb == null || rb.getSize() == 0)
		{
			rb = productManager.searchBySupplierCodeAndSupplierProductCode(companyOu, supplierCode, supplierProductCode, supplierProductCodeSearchType, 1, -1);
		}
		return rb;
    }

    /**
     * Exact-match counterpart of searchByProductSkuOrName: the same arguments go to a different
     * manager method, and the debug output is the same.
     */
    public RecordBlock searchByExactProductSkuOrName(PrimaryKey orgUnitKey, PrimaryKey companyOrgUnitKey, String productSku, String productName, int searchType, int start, int blockSize)
    throws BOException , RemoteException
    {
        RecordBlock collection = null;
        IProductManager productManager = ProductManagerHome.create();
        collection = productManager.searchByExactProductSkuOrName(orgUnitKey, companyOrgUnitKey, productSku, productName, searchType,  start, blockSize);

        if (log.isDebugEnabled())
        {
            log.debug("productSku="+productSku + " productSkuSearchType="+searchType + " collection="+collection.getSize());
            Iterator i = collection.getRecords().iterator();
            while (i.hasNext())
            {
                DeprecatedProductDTO dto = (DeprecatedProductDTO)i.next();
                log.debug("dto="+dto);
            }
        }

        return collection;
    }

    /**
     * Returns true only when the supplier is linked to the store (or, failing that, to the
     * company) and at least one purchase-unit link under that supplier link names this product.
     * For example, with no supplier link at either level the method returns false before any
     * purchase-unit query is made.
     */
    public boolean isSupplierValid(SupplierDTO supplierDTO, PrimaryKey storeOu, PrimaryKey companyOu, DeprecatedProductDTO productDTO)
    throws BOException, RemoteException
    {
        SuppOrguLinkDTO suppOrguLinkDTO = SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(supplierDTO.getPrimaryKey(),storeOu);
        if(suppOrguLinkDTO == null)
        {
            suppOrguLinkDTO = SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(supplierDTO.getPrimaryKey(),companyOu);
        }
        if(suppOrguLinkDTO == null)
        {
            return false;
        }

        // The SolPuopLink domain object is constructed directly here rather than obtained through
        // a home.
        ISolPuopLink solPuopLink = new SolPuopLink();
        RecordBlock rb = solPuopLink.findBySolIdAndProdId(suppOrguLinkDTO.getPrimaryKey(), productDTO.getPrimaryKey(), 1, -1);
        if(rb != null)
        {
            Collection c = rb.getRecords();
            if(c.size() == 0)
            {
                return false;
            }
            Iterator i = c.iterator();
            while(i.hasNext())
            {
                SolPuopLinkDTO solPuopLinkDTO = (SolPuopLinkDTO) i.next();
                // Product ids are compared as trimmed strings, ignoring case. For example, a link
                // id " abc " matches a product key "ABC". A null block and an empty record list
                // both end in false.
                if(solPuopLinkDTO.getProductId().getStringRepresentation().trim().equalsIgnoreCase(productDTO.getPrimaryKey().getStringRepresentation().trim()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Saves a product and every record attached to it as one unit of work. The anonymous body
     * below is handed to TransactionPattern, which calls invoke with a transaction context, and
     * that context is passed to every save. Several arguments are optional and are skipped when
     * null. The argument DTOs are changed in place as keys, state flags and tax-included markers
     * are filled in. The result is the stored product DTO from the first save.
     */
    public DeprecatedProductDTO saveProductEntities
        (
            LogonDTO logon,
            final DeprecatedProductDTO productDTO,
            final DeprecatedProductMetricDTO productMetricDTO,
            final ProductUnitOfSaleDTO fullPackProductUnitOfSaleDTO,
            final ProductUnitOfSaleDTO splitPackProductUnitOfSaleDTO,
            final ProductProductGroupLinkDTO productProductGroupLinkDTO,
            final Collection taxList,
            Collection currentTaxList,
            final ProductOrguLinkDTO productOrguLinkDTO,
            final PriceDTO fullRetailPriceDTO,
            final PriceDTO corporatePriceDTO,
            final PriceDTO splitRetailPriceDTO,
            final PriceDTO haloPriceDTO,
            final PriceDTO laloPriceDTO,
            final SelPrintBatchData selData,
            final GeogRegionDTO geogRegionDTO,
            final GeogRegionProdLinkDTO geogRegionProdOperatorMinAgeDTO,
            final GeogRegionProdLinkDTO geogRegionProdMinAgeDTO,
            final GeogRegionProdLinkDTO geogRegionProdTimeRestrictedDTO,
            final GeogRegionProdLinkDTO geogRegionProdRestrictQtyDTO,
            final Collection prodUnitOfPurchase,
            final Collection barcodes,
            final OrganisationalUnitDTO storeOu,
            final OrganisationalUnitDTO companyOu,
            Map selDescs,
            GeogRegionProdLinkDTO geogRegionProdNoResaleDTO,
            ProductProductGroupLinkDTO weighScaleLinkDTO,
            final ProductControlData productControlData,
            ProductHistoryDTO prodHistoryDTO,
        	final java.util.Collection productProductLinks
        ) throws BOException, RemoteException
    {

        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
        {
            public Object invoke(ITransactionContext tc) throws PersistenceException, BOException, RemoteException
            {

                // Must run first. The stored DTO it returns supplies the product key taken by the
                // metric, group links, org-unit link, units of sale, suppliers, regional links and
                // product links whenever theirs is missing.
                DeprecatedProductDTO newProductDTO = save(tc, productDTO);

                if (productMetricDTO != null)
                {
                    saveProductMetric(tc, productMetricDTO, newProductDTO);
                }

                // The main group link and the weigh-scale link below both go through the same
                // helper, which fills in the product key and saves only new, modified or deleted
                // links.
                if (productProductGroupLinkDTO != null)
                {
                    saveProductProductGroupLink(tc, productProductGroupLinkDTO,newProductDTO);
                }

                // The weigh-scale link is saved when it names a group. When it has no group but
                // does have a primary key, it is marked deleted and removed through the group-link
                // service. A link with neither is ignored.
                if (weighScaleLinkDTO != null)
                {
                    if (weighScaleLinkDTO.getProductGroupKey() != null)
                    {
                        saveProductProductGroupLink(tc, weighScaleLinkDTO, newProductDTO);
                    }
                    else if (weighScaleLinkDTO.getPrimaryKey() != null)
                    {
                        weighScaleLinkDTO.setDeleted();
                        ProductProductGroupLinkServiceHome.create().delete(weighScaleLinkDTO);
                    }
                }

                // persistSubCategory is called on every save, with the control data exactly as
                // passed in.
                ProductManagerHome.create().
                	persistSubCategory(tc, productControlData, newProductDTO);

                // Activation below works on business objects, so the store is loaded as an
                // IOrganisationalUnitBE, and the product is then looked up by the SKU that was
                // just saved.
                IOrganisationalUnitBE storeOrgUnitBE =
                OrganisationalUnitServiceHome.create().fetchOrgUnitBE(storeOu.getPrimaryKey());

                // Search for the product
                IProduct newProduct =
                    ProductManagerHome.create().
                    findByProductCode(newProductDTO.getProductSku(),storeOrgUnitBE);

                // Activation takes bare selling codes, so each BarcodeWrapper is unwrapped. A null
                // barcodes collection gives an empty list here.
                Collection sellingCodes = new ArrayList();
                if(barcodes != null)
                {
                	Iterator i = barcodes.iterator();
                	while(i.hasNext())
                	{
                		BarcodeWrapper wrapper = (BarcodeWrapper)i.next();
                		sellingCodes.add(wrapper.getSellingCode());
                	}
                }

                // The default 78021 holds unless the control data says otherwise. Maintenance type
                // 1 keeps 78021, type 2 gives 78022, and any other type, or null control data,
                // leaves 78021. For example, maintenance type 5 activates with 78021.
                int activatedBy = 78021;

                if (productControlData != null)
                {
                    switch (productControlData.getMaintenanceType())
                    {
                    	case 1 : activatedBy = 78021; break;
        				case 2 : activatedBy = 78022; break;
        				default: break;
                    }
                }

            	// Activates the product for the store within the same context. It passes the full
            	// retail price, the unwrapped selling codes, the fixed value 1 and activatedBy.
            	ProductManagerHome.create().activateProductNoSave
            		(tc,
            			newProduct,
            			storeOrgUnitBE,
            			logon,
            			fullRetailPriceDTO,
            			sellingCodes,
            			1,
            			activatedBy);

                // The org-unit link is saved before the tax groups and units of sale because both
                // take its key from the DTO returned here.
                ProductOrguLinkDTO newProductOrguLinkDTO = saveProductOrguLink(tc, newProductDTO, productOrguLinkDTO);

                // Save the tax groups
                TaxGroupManagerHome.create().
        			updateProductTaxGroup(tc, currentTaxList, taxList, newProductOrguLinkDTO.getPrimaryKey());


                // Units of sale, retail prices, price-control acceptance and barcodes all depend
                // on a full-pack unit of sale, so none of them runs without one. Suppliers and the
                // later steps still run.
                if (fullPackProductUnitOfSaleDTO != null)
                {
                    ProductUnitOfSaleDTO newFullPackProductUnitOfSaleDTO = saveFullPackProductUnitOfSale(
                                                           tc,
                                                           fullPackProductUnitOfSaleDTO,
                                                           newProductDTO,
                                                           newProductOrguLinkDTO
                                                           );

                    // Each of these prices that is present is marked tax-included (value 1) before
                    // it is saved. The split retail price is not marked here.
                    if (fullRetailPriceDTO != null)
                    {
                        fullRetailPriceDTO.setTaxIncluded(1);
                    }

                    if( corporatePriceDTO != null )
                    {
                        corporatePriceDTO.setTaxIncluded(1);
                    }

                    if (haloPriceDTO != null)
                    {
                        haloPriceDTO.setTaxIncluded(1);
                    }

                    if (laloPriceDTO != null)
                    {
                        laloPriceDTO.setTaxIncluded(1);
                    }

                    // If there is a corporate price, save it first and then the entered retail price
                    if( corporatePriceDTO != null && corporatePriceDTO.getPrice().compareTo( new BigDecimal( 0 ) ) > 0 )
                    {
                        // The corporate price is stored first, and only when its amount is above
                        // zero. For example, 0.00 compares equal to zero and is skipped, while
                        // 1.50 is saved. Prices are tied to the stored full-pack unit of sale and
                        // the store key, with no selling code.
                        PriceServiceHome.create().savePrice(tc, corporatePriceDTO, newProductDTO, newFullPackProductUnitOfSaleDTO,  null, storeOu.getPrimaryKey());
                    }

                    // The retail, halo and lalo prices go to savePrice whether or not each is
                    // null; only the corporate price has a guard here.
                    PriceServiceHome.create().savePrice(tc, fullRetailPriceDTO, newProductDTO, newFullPackProductUnitOfSaleDTO, null, storeOu.getPrimaryKey());
                    PriceServiceHome.create().savePrice(tc, haloPriceDTO, newProductDTO, newFullPackProductUnitOfSaleDTO, null, storeOu.getPrimaryKey());
                    PriceServiceHome.create().savePrice(tc, laloPriceDTO, newProductDTO, newFullPackProductUnitOfSaleDTO, null, storeOu.getPrimaryKey());

                    PriceControlDTO priceControlDTO = null;


                    // One timestamp is taken before the checks, so an accepted price control
                    // records a single accept date.
                    Date acceptDate = new Date();

                    if( fullRetailPriceDTO != null && fullRetailPriceDTO.getPriceControlId() != null )
                    {
                        priceControlDTO =
                            (PriceControlDTO)PriceControlHome.create().findByPrimaryKey(tc, fullRetailPriceDTO.getPriceControlId());
                    }

                    // This check runs after the retail price check, so when both prices carry a
                    // price control id, the corporate price's control is the one examined.
                    if( corporatePriceDTO != null && corporatePriceDTO.getPriceControlId() != null )
                    {
                        priceControlDTO =
                            (PriceControlDTO)PriceControlHome.create().findByPrimaryKey(tc, corporatePriceDTO.getPriceControlId());
                    }

                    // Accept a price control that is pending acceptance
                    if( priceControlDTO != null && priceControlDTO.getStatus() == 2 )
                    {

                        // Only a control in status 2 is changed, moving to status 3 with the
                        // accept date and the accepting user's logon key. A control in any other
                        // status is not saved here.
                        priceControlDTO.setStatus( 3 );
                        priceControlDTO.setAcceptDate( acceptDate );
                        priceControlDTO.setAppUserIdAccepted( logon.getPrimaryKey() );
                    	
                    	PriceControlHome.create().save(tc, priceControlDTO);
                    }


                    ProductUnitOfSaleDTO newSplitPackProductUnitOfSaleDTO = null;

                    // The split pack is optional. When present, it is saved with the same org-unit
                    // link and then receives the split retail price. When absent,
                    // newSplitPackProductUnitOfSaleDTO stays null and is passed to saveBarcodes as
                    // null.
                    if (splitPackProductUnitOfSaleDTO != null)
                    {
                        newSplitPackProductUnitOfSaleDTO = saveSplitPackProductUnitOfSale(tc, newProductDTO, splitPackProductUnitOfSaleDTO, newProductOrguLinkDTO);

                        PriceServiceHome.create().savePrice(tc, splitRetailPriceDTO, newProductDTO, newSplitPackProductUnitOfSaleDTO, null, storeOu.getPrimaryKey());
                    }

                    // Barcodes come last in this block because a selling code without a
                    // unit-of-sale key takes the stored full pack's key.
                    saveBarcodes(tc, barcodes, newProductDTO, newFullPackProductUnitOfSaleDTO, newSplitPackProductUnitOfSaleDTO, storeOu.getPrimaryKey());
                }

                // Suppliers are saved whether or not a full pack exists. The full pack's
                // unit-of-measure key becomes the contents unit of each purchase link that is not
                // deleted, or null when there is no full pack.
                if (fullPackProductUnitOfSaleDTO != null)
                {
                    saveSuppliers(tc, prodUnitOfPurchase, newProductDTO, fullPackProductUnitOfSaleDTO.getUnitOfMeasureKey());
                }
                else
                {
                    // Save supplier with null UOM Key
                    saveSuppliers(tc, prodUnitOfPurchase, newProductDTO, null);
                }

                // Use the store's home region, falling back to the company's
                GeogRegionDTO operatorGeogRegionDTO = OrganisationalUnitServiceHome.create().getHomeGeogRegion(storeOu);

                // If neither the store nor the company has a home region, none of the five
                // regional restriction links is saved.
                if( operatorGeogRegionDTO == null )
                {
                    operatorGeogRegionDTO = OrganisationalUnitServiceHome.create().getHomeGeogRegion(companyOu);
                }

                if( operatorGeogRegionDTO != null )
                {
                    saveGeographicalRegionData(
                        tc,
                        newProductDTO,
                        geogRegionProdOperatorMinAgeDTO,
                        geogRegionProdMinAgeDTO,
                        geogRegionProdTimeRestrictedDTO,
                        geogRegionProdRestrictQtyDTO,
                        operatorGeogRegionDTO,
                        geogRegionProdNoResaleDTO
                    );

                }


                // A supplied history record is saved exactly as given, in the same context.
                if(prodHistoryDTO != null)
        		{
        			ProductHistoryServiceHome.create().save(tc, prodHistoryDTO);
        			
        		}
                
            	// Each product-to-product link without a source product first gets the new
            	// product's key. Links flagged deleted are then deleted and the rest are saved
            	// whether or not they changed. Null entries in the collection are skipped.
            	if(productProductLinks != null)
            	{
            		log.error("Found " + productProductLinks.size() + " PROD_TO_PROD_LINK links to Persist");
            		
            		Iterator productLinksIt = productProductLinks.iterator();
            		
            		while(productLinksIt.hasNext())
            		{
            			ProductProductLinkDTO dto = (ProductProductLinkDTO)productLinksIt.next();
            			
            			if(dto != null && dto.getProdIdFrom() == null)
            			{
            				dto.setProdIdFrom(newProductDTO.getPrimaryKey());
            			}
                		
            			if(dto != null && !dto.isDeleted() )
            			{
            				ProductProductLinkServiceHome.create().save(tc,dto);
            			}else if(dto != null && dto.isDeleted()){
            				ProductProductLinkServiceHome.create().delete(tc,dto);
            			}
            		}
            	}
            	else
            	{
            		log.error("Nothing to persist for PROD_TO_PROD_LINK");
            	}
            		
                log.error("SAVED INFORMATION");
            	
                // tc.getXMLChanges() is logged only at debug level; it shows the changes gathered
                // in the context before the body returns.
                if(log.isDebugEnabled())
                {
                    log.debug("Persisting Product Entities for Product Sku "+productDTO.getProductSku()+" - BEGIN\n\n");
                    log.debug(tc.getXMLChanges());
                    log.debug("\nPersisting Product Entities for Product Sku "+productDTO.getProductSku()+" - END");
                }

                // The stored product DTO returned here becomes the result of
                // invokeTransactionPattern.
                return newProductDTO;

            }

        };

        // invokeTransactionPattern runs the body with a context and returns its result as Object,
        // hence the cast.
        return (DeprecatedProductDTO)TransactionPattern.invokeTransactionPattern(txnBody);
    }


    /**
     * Each BarcodeWrapper carries one selling code with its own metric and prices, while both
     * units of sale and the store key are shared by every barcode. The collection must not be
     * null, since it is iterated directly.
     */
    private void saveBarcodes(ITransactionContext tc, Collection barcodes, DeprecatedProductDTO productDTO, ProductUnitOfSaleDTO fullPackProductUnitOfSaleDTO, ProductUnitOfSaleDTO splitPackProductUnitOfSaleDTO, PrimaryKey storeOu)
    throws BOException, RemoteException, PersistenceConfigException, PersistenceException
    {
    	Iterator i = barcodes.iterator();
    	while(i.hasNext())
    	{
    		BarcodeWrapper wrapper = (BarcodeWrapper)i.next();
    		saveBarcode(tc,
    			   productDTO,
    			   fullPackProductUnitOfSaleDTO,
    			   splitPackProductUnitOfSaleDTO,
    			   wrapper.getFullRetailPrice(),
    			   wrapper.getSplitRetailPrice(),
    			   wrapper.getSellingCode(),
    			   wrapper.getProductMetric(),
    			   wrapper.getHaloPrice(),
    			   wrapper.getLaloPrice(),
    			   storeOu);
    	}
    }

    /**
     * Fills in the product key and org-unit link key only when the unit of sale lacks them, and
     * marks an unsaved DTO as new. It calls the service only for new, modified or deleted DTOs. An
     * unchanged stored DTO is returned as it came, with no save.
     */
    private ProductUnitOfSaleDTO saveFullPackProductUnitOfSale
        (ITransactionContext tc, ProductUnitOfSaleDTO productUnitOfSaleDTO, DeprecatedProductDTO newProductDTO, ProductOrguLinkDTO newProductOrguLinkDTO)
        throws BOException, RemoteException
    {
        ProductUnitOfSaleDTO newProductUnitOfSaleDTO = null;

        if( productUnitOfSaleDTO.getProductKey() == null )
        {
            productUnitOfSaleDTO.setProductKey(newProductDTO.getPrimaryKey());
        }

        if( productUnitOfSaleDTO.getProdOrguId() == null )
        {
            productUnitOfSaleDTO.setProdOrguId(newProductOrguLinkDTO.getPrimaryKey());
        }

        // Marking every unpersisted DTO as new makes the isNew test below send a fresh unit of
        // sale to the service even if no state flag was set on it.
        if( !productUnitOfSaleDTO.isPersisted() )
        {
            productUnitOfSaleDTO.setNew();
        }

        if( productUnitOfSaleDTO.isNew() || productUnitOfSaleDTO.isModified() || productUnitOfSaleDTO.isDeleted() )
        {
            newProductUnitOfSaleDTO = ProductUnitOfSaleServiceHome.create().save(tc, productUnitOfSaleDTO);
        }
        else
        {
            newProductUnitOfSaleDTO = productUnitOfSaleDTO;
        }

        return newProductUnitOfSaleDTO;
    }

    /**
     * Same rules as saveFullPackProductUnitOfSale, but the product and unit-of-sale arguments come
     * in the opposite order; keep that order in mind when calling it.
     */
    private ProductUnitOfSaleDTO saveSplitPackProductUnitOfSale
        (ITransactionContext tc, DeprecatedProductDTO newProductDTO, ProductUnitOfSaleDTO splitPackProductUnitOfSaleDTO, ProductOrguLinkDTO newProductOrguLinkDTO)
        throws BOException, RemoteException
    {
        ProductUnitOfSaleDTO newSplitPackProductUnitOfSaleDTO = null;

        if( splitPackProductUnitOfSaleDTO.getProductKey() == null )
        {
            splitPackProductUnitOfSaleDTO.setProductKey(newProductDTO.getPrimaryKey());
        }

        if( splitPackProductUnitOfSaleDTO.getProdOrguId() == null)
        {
            splitPackProductUnitOfSaleDTO.setProdOrguId(newProductOrguLinkDTO.getPrimaryKey());
        }

        if( !splitPackProductUnitOfSaleDTO.isPersisted() )
        {
            splitPackProductUnitOfSaleDTO.setNew();
        }

        if( splitPackProductUnitOfSaleDTO.isNew() || splitPackProductUnitOfSaleDTO.isModified() || splitPackProductUnitOfSaleDTO.isDeleted() )
        {
            newSplitPackProductUnitOfSaleDTO = ProductUnitOfSaleServiceHome.create().save(tc, splitPackProductUnitOfSaleDTO);
        }
        else
        {
            newSplitPackProductUnitOfSaleDTO = splitPackProductUnitOfSaleDTO;
        }

        return newSplitPackProductUnitOfSaleDTO;

    }

    /**
     * Runs saveGeogRegion on five optional links in turn, all against the same region. Null links
     * are skipped inside saveGeogRegion.
     */
    private void saveGeographicalRegionData
        (
            ITransactionContext tc,
            DeprecatedProductDTO newProductDTO,
            GeogRegionProdLinkDTO geogRegionProdOperatorMinAgeDTO,
            GeogRegionProdLinkDTO geogRegionProdMinAgeDTO,
            GeogRegionProdLinkDTO geogRegionProdTimeRestrictedDTO,
            GeogRegionProdLinkDTO geogRegionProdRestrictQtyDTO,
            GeogRegionDTO  operatorGeogRegionDTO,
            GeogRegionProdLinkDTO geogRegionProdNoResaleDTO
        )
        throws BOException, RemoteException
    {

        saveGeogRegion(tc, geogRegionProdOperatorMinAgeDTO, newProductDTO, operatorGeogRegionDTO);

        saveGeogRegion(tc, geogRegionProdMinAgeDTO, newProductDTO, operatorGeogRegionDTO);

        saveGeogRegion(tc, geogRegionProdTimeRestrictedDTO, newProductDTO, operatorGeogRegionDTO);

        saveGeogRegion(tc, geogRegionProdRestrictQtyDTO, newProductDTO, operatorGeogRegionDTO);

        saveGeogRegion(tc, geogRegionProdNoResaleDTO, newProductDTO, operatorGeogRegionDTO);

    }

    /**
     * Unlike the other save helpers, a deleted flag alone does not trigger a save here: only new
     * or modified links go to the service, and any other link is returned unchanged. The returned
     * DTO's key is the one the tax groups and units of sale use.
     */
    private ProductOrguLinkDTO saveProductOrguLink(ITransactionContext tc, DeprecatedProductDTO productDTO, ProductOrguLinkDTO productOrguLinkDTO)
        throws BOException, RemoteException
    {
        ProductOrguLinkDTO newProductOrguLinkDTO = null;

        if( productOrguLinkDTO.getProductKey() == null )
        {
            productOrguLinkDTO.setProductKey(productDTO.getPrimaryKey());
        }

        if( !productOrguLinkDTO.isPersisted() )
        {
            productOrguLinkDTO.setNew();
        }

        if( productOrguLinkDTO.isNew() || productOrguLinkDTO.isModified() )
        {
            newProductOrguLinkDTO = ProductOrguLinkServiceHome.create().save(tc, productOrguLinkDTO);
        }
        else
        {
            newProductOrguLinkDTO = productOrguLinkDTO;
        }

        return newProductOrguLinkDTO;
    }

    /**
     * Fills in a missing product key, marks unsaved links as new, and calls the group-link service
     * only for new, modified or deleted links. Nothing is returned, so the caller keeps using its
     * own DTO.
     */
    private void saveProductProductGroupLink(ITransactionContext tc, ProductProductGroupLinkDTO productGroupLinkDTO,
                                             DeprecatedProductDTO productDTO)
        throws BOException, RemoteException
    {
        if( productGroupLinkDTO.getProductKey() == null )
        {
            productGroupLinkDTO.setProductKey(productDTO.getPrimaryKey());
        }

        if( !productGroupLinkDTO.isPersisted() )
        {
            productGroupLinkDTO.setNew();
        }

        if( productGroupLinkDTO.isNew() || productGroupLinkDTO.isModified() || productGroupLinkDTO.isDeleted() )
        {
            ProductProductGroupLinkServiceHome.create().save(tc, productGroupLinkDTO);
        }
    }

    /**
     * Same pattern for the product metric, keyed by prodId. A stored metric that has not changed
     * is not saved.
     */
    private void saveProductMetric(ITransactionContext tc, DeprecatedProductMetricDTO productMetric,
                                   DeprecatedProductDTO product)
            throws BOException, RemoteException
    {
        if( productMetric.getProdId() == null )
        {
            productMetric.setProdId(product.getPrimaryKey());
        }

        if( !productMetric.isPersisted() )
        {
            productMetric.setNew();
        }

        if( productMetric.isNew() || productMetric.isModified() || productMetric.isDeleted() )
        {
            ProductMetricServiceHome.create().save(tc, productMetric);
        }
    }

    /**
     * Each entry is a SupplierWrapper that pairs a purchase link with its price. For a deleted
     * link, the price is deleted before the link, since the price points at the link through its
     * supplierUopLinkId. Other links get defaults and are saved, and a price is saved only once it
     * has a link id to point at.
     */
    private void saveSuppliers(ITransactionContext tc, Collection puops,
            DeprecatedProductDTO newProduct, PrimaryKey measureKey) throws BOException,
            RemoteException
    {
        Iterator i = puops.iterator();
        while (i.hasNext())
        {
            SupplierWrapper supplierWrapper = ((SupplierWrapper) i.next());
            SolPuopLinkDTO linkDTO = supplierWrapper.getSolPuopLinkDTO();
            SolPuopPriceDTO priceDTO = supplierWrapper.getSolPuopPriceDTO();

            if (linkDTO.isDeleted())
            {
                SolPuopPriceHome.create().delete(tc, priceDTO);
                SolPuopLinkHome.create().delete(tc, linkDTO);

            }
            else
            {
                // Only an unsaved link is given the new product's key; an existing link keeps the
                // product id it already has.
                if (!linkDTO.isPersisted())
                {
                    linkDTO.setNew();
                    linkDTO.setProductId(newProduct.getPrimaryKey());
                }

                // A missing purchase quantity defaults to 1.
                if(linkDTO.getProdUnitOfPurchQty() == null)
                {
                    linkDTO.setProdUnitOfPurchQty(new BigDecimal("1"));
                }

                // The contents unit is overwritten on every link that is not deleted, including
                // with null when the product has no full pack.
                linkDTO.setUnomIdContents(measureKey);
                // Save puop
                if ((linkDTO.isNew() || linkDTO.isModified())
                        && linkDTO.getSupplierOrguLinkId() != null)
                {
                    // A link without a supplier-orgu link id is not saved. After a save, the
                    // returned DTO replaces linkDTO so its key can be handed to the price. For
                    // example, a new link with no supplier-orgu link id is not saved, and its new
                    // price, having no link id of its own, is then not saved either.
                    linkDTO = SolPuopLinkServiceHome.create().save(tc, linkDTO);

                    // Only a price that is not yet stored is pointed at the link; a stored price
                    // keeps its existing link id.
                    if (priceDTO != null && !priceDTO.isPersisted())
                    {
                        priceDTO.setNew();
                        priceDTO.setSupplierUopLinkId(linkDTO.getPrimaryKey());
                    }
                }

                // Save price
                if ((priceDTO != null && (priceDTO.isNew() || priceDTO.isModified()))
                        && (priceDTO.getSupplierUopLinkId() != null)
					)
                {
                    // This runs after the link save, so a price that was just pointed at a new
                    // link is saved in the same pass. A null price is skipped.
                    SolPuopPriceServiceHome.create().save(tc, priceDTO);
                }
            }
        }
    }

    /**
     * To get a new product SKU.
     */
    public String getNextProductSku(OrganisationalUnitDTO organisationalUnitDTO)
    throws BOException
    {
        try
        {
            // A RemoteException is wrapped in a BOException with the original as its cause; a
            // BOException from the manager passes through.
            return ProductManagerHome.create().getNextProductSku(organisationalUnitDTO);
        }
        catch (RemoteException e)
        {
            throw new BOException("Caught remote exception ",e);
        }

    }

    /**
     * Prepares a blank product and its org-unit link for a store, filling in defaults; nothing is
     * saved. The defaults come from validation codes looked up by constant, the units of measure
     * with codes pack and each, and the SEL media named STANDARD.
     */
    public void populateProductEntities(IOrganisationalUnitBE store, DeprecatedProductDTO productDTO, ProductOrguLinkDTO productOrguLinkDTO, ProductProductGroupLinkDTO productProductGroupLinkDTO)
    	throws BOException, RemoteException
    {

    	IValidationCode typeValidationCode = null;
    	IValidationCode stockTypeValidationCode = null;
    	IUnitOfMeasure uom = null;
    	IUnitOfMeasure uomEach = null;

		// Any exception from these four lookups becomes a BOException with the cause attached.
		// Because this happens before any field is set, a failure leaves both DTOs unchanged.
		try
		{
		    typeValidationCode = ValidationCodeServiceHome.create().getValidationCodeByConstant(20,store,31);
		    stockTypeValidationCode = ValidationCodeServiceHome.create().getValidationCodeByConstant(
		            70, store, 701);				//Default Stock Type of Merchandize
		    uom = UnitOfMeasureManagerHome.create().fetchByCode("pack");						//Product Metric UOM Default
		    uomEach = UnitOfMeasureManagerHome.create().fetchByCode("each");				//Product Metric UOM Default
		}
		catch (Exception e)
		{
		    throw new BOException("Error attempting to create dto", e);
		}

		productDTO.setCreatedByOrgu(store.getPrimaryKey());												// Creating Org Unit

        productDTO.setProductSku("N/A");										// Default Value send to Initialize Fields On Interface
        productDTO.setOrgUnit(store.getPrimaryKey());													// Owned By OrgUnit
        productDTO.setProductMerchant(new BigDecimal(0));												// Is Merchandise
        productDTO.setProductReturnAuth(new BigDecimal(0));												// Return Authorized
        productDTO.setProductStockType(stockTypeValidationCode.getPrimaryKey());						// Stock Type
        productDTO.setProdCaptSerial(new BigDecimal(0));												// Capture Serial Number
        productDTO.setProdCaptAssetNR(new BigDecimal(0));												// Capture Asset Number

        // If the product-type code is not found, the product type is left unset rather than
        // failing.
        if (typeValidationCode != null)																	// Product Type
        {
            productDTO.setProductType(typeValidationCode.getPrimaryKey());
        }

        IValidationCode validationCode = null;
        try
        {
            // This lookup runs after the product fields are set. If it throws, the product DTO
            // already holds its defaults while the link DTO holds none.
            validationCode = ValidationCodeServiceHome.create().getValidationCodeByConstant(
                150,
                 store,
                 11);
        }
        catch (Exception e) {
        	throw new BOException("Error occured attempting to create DTOs" + e);
        }

        productOrguLinkDTO.setOrgUnitKey(store.getPrimaryKey());										// ORG UNIT KEY
        productOrguLinkDTO.setProdOrguPriceConst(0);	// PRICE CATEGORY
        if (uom != null)																				// STOCK REPORTING UNIT KEY (Linked To UOM_MESUR.CODE="pack")
        {
            productOrguLinkDTO.setStockReportingUnitKey(uom.getPrimaryKey());
        }
        if (uomEach != null)																			// STOCK RECORDING UNIT KEY (Linked To UOM_MESUR.CODE="each")
        {
            productOrguLinkDTO.setStockRecordingUnitKey(uomEach.getPrimaryKey());
        }

        SelMediaDTO selmDTO = SelMediaServiceHome.create().findByName(       											//SEL_MEDIA.NAME="STANDARD"
    		    		"STANDARD");																					// set SEL MEDIA ID

    	// The media id is set only when a STANDARD media row with a key is found; otherwise the
    	// link keeps the media id it already had.
    	if(selmDTO != null && selmDTO.getPrimaryKey() != null)
    	{
    	    productOrguLinkDTO.setSelMediaID(selmDTO.getPrimaryKey());
    	}
        if(validationCode != null)
        {
            productOrguLinkDTO.setProdOrguProdStatus(validationCode.getPrimaryKey());	// Product Status
        }

        // The fixed-price indicator gets the value 99000, parsed from a string literal.
        productOrguLinkDTO.setFixedPriceIndicator(Integer.parseInt("99000"));		// Fixed Price Indicator

    }


    /**
     * Saves one selling code for the product, together with the halo and lalo prices tied to it.
     * Codes are matched by their code alone across all products. A code already held by another
     * product is taken over by this product, and two history records note the move. A deleted code
     * is removed only when the stored row belongs to this product.
     */
    private void saveBarcode
	    (
	        ITransactionContext tc,
	        DeprecatedProductDTO product,
	        ProductUnitOfSaleDTO productUnitOfSale,
	        ProductUnitOfSaleDTO splitPackProductUnitOfSale,
	        PriceDTO fullRetailPrice,
	        PriceDTO splitRetailPrice,
	        DeprecatedSellingCodeDTO sellingCode,
	        DeprecatedProductMetricDTO productMetric,
	        PriceDTO haloPrice,
	        PriceDTO laloPrice,
	        PrimaryKey storeOu
	    )
		    throws BOException, RemoteException
    {

        DeprecatedSellingCodeDTO newSellingCode = null;

        // A code with no product is given this product's key. A code that already names a product
        // keeps that key, and it is the key used in the takeover and delete comparisons below.
        if( sellingCode.getProductKey() == null )
        {
            sellingCode.setProductKey(product.getPrimaryKey());
        }

        // A selling code with no unit-of-sale key is attached to the full pack, not the split
        // pack, and each use of this default is logged at info level.
        if( sellingCode.getProdUnitOfSaleKey() == null )
        {
            log.info("selling code has null PUOS link, defaulting to product unit of sale");
            sellingCode.setProdUnitOfSaleKey(productUnitOfSale.getPrimaryKey());
        }

        // The stored row is looked up by code alone, before both the delete and the save branches,
        // and every later decision compares against it.
        DeprecatedSellingCodeDTO existingSC = SellingCodeServiceHome.create().findByCodeOnly(sellingCode.getCode());

        if(!sellingCode.isDeleted())
        {
        	// A code is brand new only when no row has that code and the DTO is not yet stored. It
        	// is then marked new and stamped with the store as the creating location.
        	if(existingSC == null && !sellingCode.isPersisted())			// Brand new selling code entry
        	{
        		sellingCode.setNew();
                sellingCode.setOrguIdLocationCreate(storeOu);
        	}
        	else if( existingSC != null && !existingSC.getProductKey().equals(sellingCode.getProductKey()) )
        	{
        		// Selling code exists for another product - take it over
        		log.debug("Updating Existing Selling Code");
        		// For a takeover, the DTO is made to match the stored row: it is marked persisted,
        		// loaded and modified, and it copies the row's key, LCount and creating location.
        		// The save below then updates that row rather than adding a second row with the
        		// same code. A row already held by this product leaves the flags as they were.
        		sellingCode.setPersisted();
        		sellingCode.setLoaded();
        		sellingCode.setModified();
                sellingCode.setLCount(existingSC.getLCount());
        		sellingCode.setPrimaryKey(existingSC.getPrimaryKey());
                sellingCode.setOrguIdLocationCreate(existingSC.getOrguIdLocationCreate());
        	}
        }

        // A deleted code is removed only when the stored row belongs to this product. If it
        // belongs to another product, or no row exists, nothing is deleted and only a debug line
        // is written. Print-list entries for the barcode are deleted before the code itself.
        if(sellingCode.isDeleted())
        {

        	log.debug("Preparing to Delete Selling Code - " + sellingCode.getCode());
        	// Only delete the selling code if it is linked to this product
        	if(existingSC != null)
        	{
        		if(existingSC.getProductKey().equals(sellingCode.getProductKey()))
        		{
        			log.debug("Deleting Selling Code - " + sellingCode.getCode());
        			SelPrintListServiceHome.create().deleteAllByBarcode(sellingCode.getPrimaryKey());
        			SellingCodeServiceHome.create().delete(tc, sellingCode);
        		}
        		else
        		{
        			log.debug("Error Products Keys don't match - Selling Code is alligned with another product");
        		}
        	}
        }
        else if( sellingCode.isNew() || sellingCode.isModified() )
        {
        	log.debug("Saving Selling Code Info");
            // The service result, newSellingCode, is what the halo and lalo prices are tied to
            // below.
            newSellingCode = SellingCodeServiceHome.create().save(tc, sellingCode);
            // Create History Records as selling code was previously attached to another product
            if(sellingCode.isModified() && existingSC != null && !newSellingCode.getProductKey().getStringRepresentation().equals(existingSC.getProductKey().getStringRepresentation()))
            {
            	log.debug("Existing SC Found");

                // History is written only when a modified code's saved product differs from the
                // stored row's product, which is the takeover case. Two records go in one call:
                // action 2 with the previous product's SKU and action 1 with this product's SKU.
                // Both use this product's org unit, the current time, the same code and an LCount
                // of 0.
                Collection historyCol = new ArrayList();

            	try
	        	{
            		log.error("*** Creating Product History Information ***");
            		log.debug("Creating Product History Information");
		        	ProductHistoryDTO historyDTO = ProductHistoryDTOHome.create();
		        	historyDTO.setNew();
		        	historyDTO.setOrgUnitKey( product.getOrgUnit() );
		        	historyDTO.setDateTime( GregorianCalendar.getInstance().getTime() );

//	        		INFORMATION ON PREVIOUS PRODUCT
		        	DeprecatedProductDTO existingProd = findByPrimaryKey(existingSC.getProductKey());
		        	historyDTO.setSkuCode(existingProd.getProductSku());
		        	historyDTO.setSellingCode(existingSC.getCode());
        			historyDTO.setLCount(new BigDecimal("0"));
        			historyDTO.setAction(2);
        			historyCol.add(historyDTO);

//                	INFORMATION ON THE NEW PRODUCT
        			ProductHistoryDTO historyDTO2 = ProductHistoryDTOHome.create();
                	historyDTO2.setNew();
                	historyDTO2.setOrgUnitKey( product.getOrgUnit() );
                	historyDTO2.setDateTime( GregorianCalendar.getInstance().getTime() );
        			historyDTO2.setSkuCode(product.getProductSku());
        			historyDTO2.setSellingCode(sellingCode.getCode());
        			historyDTO2.setLCount(new BigDecimal("0"));
        			historyDTO2.setAction(1);
                    historyCol.add(historyDTO2);

                    ProductHistoryServiceHome.create().saveHistories(tc, historyCol);

	        	}
	        	catch (PersistenceConfigException e)
	        	{
	        		// A PersistenceConfigException while building the history DTOs is logged and
	        		// not rethrown, so the method goes on to the metric and prices.
	        		log.error(e);
	        	}
            }
            else
            {
            	log.debug("New SC Found");
            }
        }
        else
        {
            // An unchanged code is used as it is. On the delete path newSellingCode stays null,
            // and that null is what the halo and lalo prices receive.
            newSellingCode = sellingCode;
        }

        if (productMetric != null && productMetric.getProdId() == null)
        {
            productMetric.setProdId(product.getPrimaryKey());
        }

        // The metric is tied to the key held on the argument DTO, which in the takeover branch has
        // been set to the stored row's key.
        if (productMetric != null && productMetric.getSellingCodeId() == null)
        {
        	productMetric.setSellingCodeId(sellingCode.getPrimaryKey());
        }

        if (productMetric != null && !productMetric.isPersisted())
        {
            productMetric.setNew();

        }
        if (productMetric != null &&
            !productMetric.isNew() &&
            !productMetric.isModified() &&
            productMetric.isDeleted())
        {
            // Metrics will not be deleted - their UI only.
        }

        // The halo and lalo prices are marked tax-included and saved against the full-pack unit of
        // sale, not the split pack. Each is skipped when null.
        if (haloPrice != null)
        {
            haloPrice.setTaxIncluded(1);
        }

        if (laloPrice != null)
        {
            laloPrice.setTaxIncluded(1);
        }

        if (haloPrice != null)
        {
            PriceServiceHome.create().savePrice(tc, haloPrice, product, productUnitOfSale, newSellingCode, storeOu);
        }

        if (laloPrice != null)
        {
            PriceServiceHome.create().savePrice(tc, laloPrice, product, productUnitOfSale, newSellingCode, storeOu);
        }

    }

    /**
     * Fills in the product and region keys only when they are missing, so a link that already
     * names a region keeps it even when the home region passed in differs. It then saves new,
     * modified or deleted links and skips null ones.
     */
    private void saveGeogRegion
        (ITransactionContext tc, GeogRegionProdLinkDTO geogRegionProdLinkDTO, DeprecatedProductDTO productDTO, GeogRegionDTO geogRegionDTO)
        throws BOException, RemoteException
    {
        if (geogRegionProdLinkDTO != null)
        {
            if (geogRegionProdLinkDTO.getProdId() == null)
            {
                geogRegionProdLinkDTO.setProdId(productDTO.getPrimaryKey());
            }

            if (geogRegionProdLinkDTO.getGeorId() == null)
            {
                geogRegionProdLinkDTO.setGeorId(geogRegionDTO.getPrimaryKey());
            }

            if (!geogRegionProdLinkDTO.isPersisted())
            {
                geogRegionProdLinkDTO.setNew();
            }

            if (geogRegionProdLinkDTO.isNew() || geogRegionProdLinkDTO.isModified() || geogRegionProdLinkDTO.isDeleted())
            {
                GeogRegionProdLinkServiceHome.create().save(tc, geogRegionProdLinkDTO);
            }
        }
    }

    /**
     * Only creates an empty DTO through its home; this method sets no field and stores nothing. A
     * PersistenceConfigException becomes a BOException that carries its text but not the cause.
     */
    public DeprecatedProductDTO createNewProduct(OrganisationalUnitDTO organisationalUnitDTO)
        throws BOException, RemoteException
   {
       DeprecatedProductDTO productDTO = null;

       try {
           productDTO = DeprecatedProductDTOHome.create();
       } catch (PersistenceConfigException e) {
           throw new BOException("Error creating dto " + e);
       }

       return productDTO;

   }


    /**
     * Finds the quantity-restriction link for a product in a region. The stored-link path applies
     * only when the product is linked to the product group with code Angs; in that case, the
     * region's stored links for that group are searched for one whose valcId equals
     * restrictQtyDTO's key. Otherwise an unsaved link is built with limit factor 0, the region
     * key, the group key if the group exists, and the valcId, and it is marked loaded.
     */
    public GeogRegionProdGroupLinkDTO
    checkAnalgesic (			SimplePrimaryKey productKey,
																SimplePrimaryKey geogKey,
																DeprecatedValidationCodeDTO restrictQtyDTO)
    throws BOException, RemoteException
	{

    	RecordBlock productGroupRecords = RecordBlock.EMPTY_BLOCK;


    	IProductGroupManager productGroupManager = ProductGroupManagerHome.create();
    	DeprecatedProductGroupDTO analgesicProdGrpDTO = (DeprecatedProductGroupDTO)productGroupManager.findByCode("Angs");

    	// If no group has the code Angs, the block stays EMPTY_BLOCK and the method goes straight
    	// to building the default link.
    	if( analgesicProdGrpDTO != null )
    	{
    		productGroupRecords =
    			ProductProductGroupLinkHome.create().searchByProductKeyProductGroupKey(
    					productKey,analgesicProdGrpDTO.getPrimaryKey(),
    					1,-1);
    	}

    	GeogRegionProdGroupLinkDTO geogRegionProdGroupLinkDTO = null;

    	if(productGroupRecords != null && productGroupRecords.getSize() > 0 )
    	 {
    			//Analgesic - check for analgesic limit

    		RecordBlock geogRegionProdGroupRecords = 	GeogRegionHome.create().
    													findGeogProdGroupLink (geogKey, (SimplePrimaryKey)analgesicProdGrpDTO.getPrimaryKey(),
    																			1, -1 );

    		Collection geogRegionProdGroups =  geogRegionProdGroupRecords.getRecords();
			Iterator geogRegionProdGroupIter = geogRegionProdGroups.iterator();

	    	while( geogRegionProdGroupIter.hasNext() )
	    	{
	    		geogRegionProdGroupLinkDTO = (GeogRegionProdGroupLinkDTO)geogRegionProdGroupIter.next();

	    		// The == test covers both values being null or being the same object, and the
	    		// equals test covers distinct but equal keys while guarding getValcId against
	    		// null.
	    		if( geogRegionProdGroupLinkDTO.getValcId() == restrictQtyDTO.getPrimaryKey() || ( geogRegionProdGroupLinkDTO.getValcId() != null && geogRegionProdGroupLinkDTO.getValcId().equals(restrictQtyDTO.getPrimaryKey()) ) )
	    		{
	    		 // Found
	    		  	break;
	    		}

	    	}

	    	// Throws when the region has no link rows for the group, because then the loop never
	    	// ran and the variable is still null.
	    	if(geogRegionProdGroupLinkDTO == null)
	    		throw new BOException( "Product is analgesic but has no GR_PRODGP_LINK details" );

	    	return (geogRegionProdGroupLinkDTO);

    	 }
    	 else
    	 {
    		 try
    		 {
	      		 geogRegionProdGroupLinkDTO = GeogRegionProdGroupLinkDTOHome.create();
	      		 geogRegionProdGroupLinkDTO.setGeorId( geogKey );
	      		 if(analgesicProdGrpDTO != null)
	      		 {
	      		 	geogRegionProdGroupLinkDTO.setProdGroup( analgesicProdGrpDTO.getPrimaryKey() );
	      		 }
	      		 geogRegionProdGroupLinkDTO.setLimitFactor( new Integer(0) );
	      		 geogRegionProdGroupLinkDTO.setValcId( restrictQtyDTO.getPrimaryKey() );
	      		 // The built DTO is marked loaded and returned without being saved.
	      		 geogRegionProdGroupLinkDTO.setLoaded();

	      		 return (geogRegionProdGroupLinkDTO);

    		 }
    		 catch(PersistenceConfigException perConfigExc)
    		 {
            	throw new BOException( "Cannot create GeogRegionProdGroupLinkDTO", (Throwable)perConfigExc);
    		 }
         }
    }

    /**
     * Returns the product's link to the group with code TopSellers if one exists. Otherwise it
     * returns an unsaved placeholder link marked loaded, with empty code, name and description
     * strings, relationship constant 0, the group key when the group exists, and no product key.
     */
    public ProductProductGroupLinkDTO
	checkBestSeller(SimplePrimaryKey productKey)
		throws BOException, RemoteException
	{

    	RecordBlock prodToProdGroupLinkRecords = RecordBlock.EMPTY_BLOCK;
    	IProductGroupManager productGroupManager = ProductGroupManagerHome.create();
    	DeprecatedProductGroupDTO bestSellerProdGrpDTO = (DeprecatedProductGroupDTO)productGroupManager.findByCode("TopSellers");

    	if( bestSellerProdGrpDTO != null )
    	{
    		prodToProdGroupLinkRecords =
    		ProductProductGroupLinkHome.create().searchByProductKeyProductGroupKey(
    					productKey,bestSellerProdGrpDTO.getPrimaryKey(),
    					1,-1);
    	}

    	ProductProductGroupLinkDTO prodToProdgroupLinkDTO = null;
    	if( prodToProdGroupLinkRecords != null && prodToProdGroupLinkRecords.getSize() > 0 )
    	{
    		Collection prodProdGroupLinks =  prodToProdGroupLinkRecords.getRecords();
			Iterator prodGroupLinkIter = prodProdGroupLinks.iterator();

			// Only the first link row is used; any further rows are ignored.
			prodToProdgroupLinkDTO = (ProductProductGroupLinkDTO)prodGroupLinkIter.next();

    		 return prodToProdgroupLinkDTO;

    	 }
    	 else
    	 {
    		try
    	      {
    			prodToProdgroupLinkDTO = ProductProductGroupLinkDTOHome.create();
    			if( bestSellerProdGrpDTO != null )
    			{
    				prodToProdgroupLinkDTO.setProductGroupKey(bestSellerProdGrpDTO.getPrimaryKey());
    			}
    			prodToProdgroupLinkDTO.setPrgpCode("");
    			prodToProdgroupLinkDTO.setPrgpName("");
    			prodToProdgroupLinkDTO.setProductCode("");
    			prodToProdgroupLinkDTO.setProductDesc("");
    			prodToProdgroupLinkDTO.setProductName("");
    			prodToProdgroupLinkDTO.setRelationshipConstant(0);
    			prodToProdgroupLinkDTO.setLoaded();
    			return (prodToProdgroupLinkDTO);
    	      }

    	     catch(PersistenceConfigException perConfigExc)
    	      {
    	        throw new BOException( "Cannot create ProductProductGroupLinkDTO", (Throwable)perConfigExc);
    	      }
         }
	}

    /**
     * checkCategory
     *
     * @param subCategoryDTO
     * @return
     */
    public DeprecatedProductGroupDTO checkCategory(DeprecatedProductGroupDTO subCategoryDTO)
    throws BOException, RemoteException
	{


    	// Finds the category above a sub category. Structure links whose child is the sub category
    	// serve only as a gate. The category is then taken from the links of the group type named
    	// Image Level 2, using the first link whose child equals the sub category. When there is
    	// no such link, or the gate is empty, an unsaved placeholder with code 0, marked loaded,
    	// is returned.
    	DeprecatedProductGroupDTO productGroupDTO = null;

		boolean nullProductGroup = true;


		RecordBlock productGroupStructureRecords = ProductGroupStructureLinkHome.create().searchByChild(subCategoryDTO.getPrimaryKey(),
																		1,
																		-1);

		// When the sub category is the child of no structure link, the placeholder is returned
		// without any group-type lookup.
		if( productGroupStructureRecords.getSize() > 0 )
		{
			ProductGroupTypeDTO prodGroupTypeDTO = ProductGroupTypeHome.create().findByName("Image Level 2");

			// Find the structure link whose child is the sub category
			RecordBlock primaryCategoriesAll = ProductGroupStructureLinkHome.create().
						searchByProductGroupType(
							prodGroupTypeDTO.getPrimaryKey(),
							1,
							-1);

			Iterator iterator = primaryCategoriesAll.getRecords().iterator();

			while( iterator.hasNext() )
			{
				ProductGroupStructureLinkDTO catPgrpStructLinkDTO = (ProductGroupStructureLinkDTO)iterator.next();

				if( subCategoryDTO.getPrimaryKey().equals(catPgrpStructLinkDTO.getChild()) )
				{
					// The returned group is the link's product group, the end opposite the child,
					// and the first match ends the search.
					productGroupDTO = (DeprecatedProductGroupDTO)ProductGroupManagerHome.create().findByPrimaryKey(catPgrpStructLinkDTO.getProductGroup());
					nullProductGroup = false;
					break;
				}
			}

		}

	     if( nullProductGroup )
    	 {

		     	try
		 		 {
		 			 // The placeholder is created through its home, given code 0 and marked
		 			 // loaded; it is never saved.
		 			 productGroupDTO = DeprecatedProductGroupDTOHome.create();
			 		 productGroupDTO.setCode("0");
			 		 productGroupDTO.setLoaded();
		        }
		 		catch(PersistenceConfigException perConfigExc)
		 		{
		 			throw new BOException( "Cannot create ProductGroupDTO", (Throwable)perConfigExc);
		       }
    	 }

	     return (productGroupDTO);
	}


    /**
     * checkSubCategory
     *
     * find out if product is assigned to a productgroup that is a sub category using
     * table PRD_TO_PRGP_LINK
     *
     * @param productKey
     * @return
     */
    public DeprecatedProductGroupDTO checkSubCategory(SimplePrimaryKey productKey)
    throws BOException, RemoteException
	{
    	// Looks for a group that the product is linked to and that is also the child of a
    	// structure link of the group type named Image Level 2, and returns that group. With no
    	// product links, or no match, an unsaved placeholder with code 0, marked loaded, is
    	// returned. If the group type is not found, subCategories stays empty and so nothing
    	// matches.
    	ProductProductGroupLinkDTO productProductGroupLinkDTO = null;
    	DeprecatedProductGroupDTO productGroupDTO = null;
    	RecordBlock subCategories = RecordBlock.EMPTY_BLOCK;
    	boolean nullProductGroup = true;


		RecordBlock prodPgrpLinkRecords = ProductProductGroupLinkHome.create().							//find out product-to-prodgroup-links
				searchByProductKeyOnly(productKey,
							1,
							-1 );


		if( prodPgrpLinkRecords.getSize() > 0)
		{

			ProductGroupTypeDTO prodGroupTypeDTO = ProductGroupTypeHome.create().findByName("Image Level 2");
			if( prodGroupTypeDTO != null )
			{
				subCategories = ProductGroupStructureLinkHome.create().											// Get SubCategories
  								  searchByProductGroupType(prodGroupTypeDTO.getPrimaryKey(),
							  					1,
							  					-1 );
			}
			Iterator prodPgrpLinkIterator = prodPgrpLinkRecords.getRecords().iterator(); 					//PRD_TO_PRGP_LINK
			Iterator subCategoriesIterator = subCategories.getRecords().iterator();							//PGRP_STRUC_LINK


			while( prodPgrpLinkIterator.hasNext() )
			{
				productProductGroupLinkDTO = (ProductProductGroupLinkDTO)prodPgrpLinkIterator.next();
				while( subCategoriesIterator.hasNext() )
				{
					ProductGroupStructureLinkDTO productGroupStructureLinkDTO = (ProductGroupStructureLinkDTO)subCategoriesIterator.next();

				    if( productProductGroupLinkDTO.getProductGroupKey().equals(productGroupStructureLinkDTO.getChild()) )
				    {
				    	productGroupDTO = (DeprecatedProductGroupDTO)ProductGroupManagerHome.create().findByPrimaryKey(productProductGroupLinkDTO.getProductGroupKey());
				    	nullProductGroup = false;
				    	// The break leaves only the inner scan, and the outer loop goes on. So
				    	// when several of the product's links match, the group of the last
				    	// matching link is the one returned.
				    	break;
				    }
				}

				// The inner iterator is rebuilt for each product link, so every link is compared
				// with the full list. For example, with links to G1 and G2 and structure children
				// G2 and G3, G1 is checked against G2 and G3, then G2 is checked against G2 and
				// matches.
				subCategoriesIterator = subCategories.getRecords().iterator();
			 }

		}

      	if( nullProductGroup )
     	{

      		try
      		{
 			 	productGroupDTO = DeprecatedProductGroupDTOHome.create();
 			 	productGroupDTO.setCode("0");
 			 	productGroupDTO.setLoaded();
 		 	}
      		catch(PersistenceConfigException perConfigExc)
  			{
             	throw new BOException( "Cannot create ProductGroupDTO", (Throwable)perConfigExc);
  			}
    	 }
		return ( productGroupDTO );
	}


    /**
     * Get the VAT Rate for product.
     */
    public ITaxGroup getVatRate(DeprecatedProductDTO productDTO) throws BOException   , RemoteException

    {
        // The current sales tax group is looked up by the product's owning org unit and the
        // product key, not by any store.
        return TaxServiceHome.create().getCurrentSalesTaxByProduct(productDTO.getOrgUnit(),productDTO.getPrimaryKey());
    }

    /**
     * Returns the first rate whose code, trimmed, equals the given code trimmed, ignoring case.
     * For example, " Std" matches "STD ". Returns null when nothing matches or the collection is
     * empty.
     */
    private static TaxRatesDTO getTaxRate(Collection taxRates, String code)
    {
    	Iterator i = taxRates.iterator();
    	while(i.hasNext())
    	{
    		TaxRatesDTO taxRatesDTO = (TaxRatesDTO)i.next();
    		if(taxRatesDTO.getCode().trim().equalsIgnoreCase(code.trim()))
    		{
    			return taxRatesDTO;
    		}
    	}
    	return null;
    }

    /**
     * Finds the supplier's link for the store, falling back to the company. It returns true as
     * soon as one of that link's purchase-unit links for this product is marked preferBuy, and
     * false when none is.
     */
    public boolean isMainSupplier(SupplierDTO supplierDTO, PrimaryKey storeOu, PrimaryKey companyOu, DeprecatedProductDTO productDTO)
    throws BOException, RemoteException
    {
        ISolPuopLink solPuopLink = new SolPuopLink();
		SuppOrguLinkDTO suppOrguLinkDTO = null;
        boolean mainSupplier = false;

		suppOrguLinkDTO =	SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(supplierDTO.getPrimaryKey(),
				storeOu);

		if (suppOrguLinkDTO == null)
		{
			suppOrguLinkDTO =
				SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(
					supplierDTO.getPrimaryKey(),
					companyOu);
		}

		RecordBlock rb =
			solPuopLink.findBySolIdAndProdId(
				suppOrguLinkDTO.getPrimaryKey(),
				productDTO.getPrimaryKey(),
				1,
				-1);
		Collection c = rb.getRecords();
		Iterator i = c.iterator();
		while(i.hasNext())
		{
		    SolPuopLinkDTO solPuopLinkDTO = (SolPuopLinkDTO)i.next();
		    if(solPuopLinkDTO.getPreferBuy())
		    {
		        mainSupplier = true;
		        break;
		    }
		}
        return mainSupplier;
	}

	/**
	 * Pairs each purchase link of the supplier and product with its current price, wrapping each
	 * pair in an IPuopPrice. The supplier link is looked up for the store, then for the company.
	 * Links that have a price are tried first.
	 */
	public Collection fetchPuopsAndPrices
        (
			SupplierDTO supplierDTO,
			PrimaryKey storeOu,
			PrimaryKey companyOu,
			DeprecatedProductDTO productDTO,
			boolean mainSupplier
		) throws BOException, RemoteException
	{

        ISolPuopLink solPuopLink = new SolPuopLink();
		SuppOrguLinkDTO suppOrguLinkDTO = null;
		SolPuopPriceDTO solPuopPriceDTO = null;

		suppOrguLinkDTO =	SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(supplierDTO.getPrimaryKey(),
																					storeOu);

		if (suppOrguLinkDTO == null)
		{
			suppOrguLinkDTO =
				SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(
					supplierDTO.getPrimaryKey(),
					companyOu);
		}

		RecordBlock rb =
            solPuopLink.findBySolIdAndProdIdWhereProdPriceExists(
				suppOrguLinkDTO.getPrimaryKey(),
				productDTO.getPrimaryKey(),
				1,
				-1);

        Collection puopsPrices = addPuopsPrices(rb, mainSupplier);
        // An empty result leads to the fallback below, which uses every link for the supplier and
        // product and still pairs each one with whatever getCurrentPrice returns.
        if(puopsPrices.size() == 0)
        {
            if(rb.getRecords().size() > 0)
            {
                SolPuopLinkDTO solPuopLinkDTO = (SolPuopLinkDTO) rb.getRecords().iterator().next();
                getPrices(puopsPrices, solPuopLinkDTO);
            }
            else
            {
                // No priced links, fall back to all links for the supplier and product
                rb =
                    solPuopLink.findBySolIdAndProdId(
                        suppOrguLinkDTO.getPrimaryKey(),
                        productDTO.getPrimaryKey(),
                        1,
                        -1);
                // The fallback list replaces the empty one rather than being added to it.
                puopsPrices = addPuopsPrices(rb, false);
            }
        }
        return puopsPrices;
    }

    /**
     * Builds a new list with one IPuopPrice per link record, in record order. An empty block gives
     * an empty list.
     */
    private Collection addPuopsPrices(RecordBlock rb, boolean mainSupplier) throws BOException, RemoteException
    {
		Collection c = rb.getRecords();
        Iterator it = c.iterator();
        Collection puopsPrices = new ArrayList();
        while (it.hasNext())
        {
            SolPuopLinkDTO solPuopLinkDTO = (SolPuopLinkDTO) it.next();
            getPrices(puopsPrices, solPuopLinkDTO);
		}
        return puopsPrices;
    }

    /**
     * Adds to the caller's list instead of returning a value. The current price and the link are
     * both set on a new IPuopPrice taken from its home.
     */
    private void getPrices(Collection puopsPrices, SolPuopLinkDTO solPuopLinkDTO) throws BOException, RemoteException
    {
        SolPuopPriceDTO solPuopPriceDTO =
            SolPuopPriceHome.create().getCurrentPrice(solPuopLinkDTO);

        IPuopPrice puopPrice;

		puopPrice = PuopPriceHome.create();


        puopPrice.setSolPuopPriceDTO(solPuopPriceDTO);
        puopPrice.setSolPuopLinkDTO(solPuopLinkDTO);
        puopsPrices.add(puopPrice);
    }

    /**
     * Returns the case-size unit of measure of each entry's purchase link, one per entry and in
     * the same order. Each entry is cast to PuopPrice.
     */
    public Collection getUnitsOfMeasureList(Collection puopsPrices) throws BOException, RemoteException
    {
        Iterator i = puopsPrices.iterator();
        Collection unoms = new ArrayList();
        DeprecatedUnitOfMeasureDTO unitOfMeasureDTO = null;
        while (i.hasNext())
        {
            PuopPrice puopPrice = (PuopPrice)i.next();

            unitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(puopPrice.getSolPuopLinkDTO().getUnomIdCaseSize());
            unoms.add(unitOfMeasureDTO);
        }

        return unoms;
    }

    /**
     * To check if this product has been deleted for this store.
     * @param productDTO product to check if it has been deleted for the storeOu passed into this method.
     * @param storeOu organisational unit to check against.
     */
    public boolean isDeleted(DeprecatedProductDTO productDTO, OrganisationalUnitDTO storeOu, OrganisationalUnitDTO companyOu) throws BOException, RemoteException
	{

    	// Looks up the product's org-unit link using the store and company keys, both cast to
    	// SimplePrimaryKey. A missing link returns true; otherwise the result is whether the
    	// status code's constant is 14.
    	ProductOrguLinkDTO productOrguLinkDTO = ProductOrguLinkServiceHome.create().fetchByProductKeyOrguKey((SimplePrimaryKey) productDTO.getPrimaryKey(), (SimplePrimaryKey)storeOu.getPrimaryKey(), (SimplePrimaryKey)companyOu.getPrimaryKey());

		 if(productOrguLinkDTO == null)
	     {
	         return true;
	     }

         IValidationCode validationCodeDTO = ValidationCodeServiceHome.create().
                findByPrimaryKey(productOrguLinkDTO.getProdOrguProdStatus());

         return (validationCodeDTO.getConstant()  == 14);

    }



    /**
     * To check if this product has been deleted for this store.
     * @param productDTO product to check if it has been deleted for the storeOu passed into this method.
     * @param store organisational unit to check against.
     */
    public boolean isDeleted(DeprecatedProductDTO productDTO, IOrganisationalUnitBE store) throws BOException, RemoteException
    {

        // Same rule, but the link is found through the store business object: true when there is
        // no link, otherwise a test for status constant 14.
        ProductOrguLinkDTO productOrguLinkDTO = ProductOrguLinkServiceHome.create().fetchByProductKeyOrguKey((SimplePrimaryKey)productDTO.getPrimaryKey(), store);

        if(productOrguLinkDTO == null)
        {
            return true;
        }

         IValidationCode validationCodeDTO = ValidationCodeServiceHome.create().
                findByPrimaryKey(productOrguLinkDTO.getProdOrguProdStatus());

         return (validationCodeDTO.getConstant()  == 14);

    }


    /**
     * To check if this product is Obsolete for this store.
     * @param productDTO product we are checking if the status for this is obsolete.
     * @param storeOu organisational unit to check against.
     */
    public boolean isObsolete(DeprecatedProductDTO productDTO, OrganisationalUnitDTO storeOu, OrganisationalUnitDTO companyOu) throws BOException, RemoteException
    {
        // Same lookup as the matching isDeleted, but the status constant compared is 12. A missing
        // link again returns true.
        ProductOrguLinkDTO productOrguLinkDTO = ProductOrguLinkServiceHome.create().fetchByProductKeyOrguKey((SimplePrimaryKey)productDTO.getPrimaryKey(), (SimplePrimaryKey)storeOu.getPrimaryKey(), (SimplePrimaryKey)companyOu.getPrimaryKey());

         if(productOrguLinkDTO == null)
        {
            return true;
        }

         IValidationCode validationCodeDTO = ValidationCodeServiceHome.create().
                findByPrimaryKey(productOrguLinkDTO.getProdOrguProdStatus());

         return (validationCodeDTO.getConstant()  == 12);
    }

    /**
     * To check if this product is Obsolete for this store.
     * @param productDTO product we are checking if the status for this is obsolete.
     * @param store organisational unit to check against.
     */
    public boolean isObsolete(DeprecatedProductDTO productDTO, IOrganisationalUnitBE store) throws BOException, RemoteException
	{

	    // Business-object variant of the status-12 check; with no link it returns true.
	    ProductOrguLinkDTO productOrguLinkDTO = ProductOrguLinkServiceHome.create().fetchByProductKeyOrguKey((SimplePrimaryKey)productDTO.getPrimaryKey(), store);
        if(productOrguLinkDTO == null)
        {
            return true;
        }

         IValidationCode validationCodeDTO = ValidationCodeServiceHome.create().
                findByPrimaryKey(productOrguLinkDTO.getProdOrguProdStatus());

         return (validationCodeDTO.getConstant()  == 12);
	}

    /**
     * To check if this product is EOL (End of Line) for this store.
     * @param productDTO product to check.
     * @param store organisational unit to check against.
     */
    public boolean isEndOfLine(DeprecatedProductDTO productDTO, IOrganisationalUnitBE store) throws BOException, RemoteException
    {


        // Checks for status constant 15, and like the other status checks returns true when no
        // link exists. For example, a link whose status code has constant 14 gives false here.
        ProductOrguLinkDTO productOrguLinkDTO =
		    ProductOrguLinkServiceHome.create().fetchByProductKeyOrguKey((SimplePrimaryKey)productDTO.getPrimaryKey(), store);

         if(productOrguLinkDTO == null)
        {
            return true;
        }

         IValidationCode validationCodeDTO = ValidationCodeServiceHome.create().
                findByPrimaryKey(productOrguLinkDTO.getProdOrguProdStatus());

         return (validationCodeDTO.getConstant()  == 15);
    }

    @Override
    public String toString()
    {
        // Reports only the implementing class name, not any state.
        return getClass().getName();
    }


    /**
     * Returns the pack size of the product.
     */
    public String getPackSize(DeprecatedProductDTO productDTO) throws BOException
    {
    	try
    	{
    	    // A RemoteException becomes a BOException whose message includes the exception text;
    	    // the cause itself is not attached.
    	    return ProductManagerHome.create().getPackSize(productDTO);
    	}
    	catch (RemoteException e)
    	{
    	    throw new BOException("Caught RemoteException " + e);
    	}
    }

    public BigDecimal[] getMarginInformation(ITransactionContext transactionContext, IOrganisationalUnitBE storeOu, DeprecatedProductDTO productDTO)
    throws BOException
    {
        try
        {
            // Delegates using the caller's transaction context and returns the manager's array
            // unchanged. A RemoteException is converted the same way as in getPackSize.
            return ProductManagerHome.create().getMarginInformation(transactionContext, storeOu, productDTO);
        }
        catch (RemoteException e)
        {
            throw new BOException("Caught RemoteException " + e);
        }
    }

    /**
     * Use this method if you want to take the current price of a product and then calculate the unit price for the product.
     */
    public BigDecimal calculateUnitPrice
    		(DeprecatedProductDTO productDTO,
    		OrganisationalUnitDTO storeOrganisationalUnitDTO,
    		OrganisationalUnitDTO companyOrganisationalUnitDTO)
        	throws BOException
    {
        try
        {
            // Looks up the store's price for the current moment with the fixed arguments 3 and
            // false, then delegates. When no price DTO is found, null is passed as the price and
            // the overload returns null.
            PriceDTO priceDTO = PriceServiceHome.create().getPrice(productDTO.getPrimaryKey(), storeOrganisationalUnitDTO.getPrimaryKey(), Dates.now(), 3, false);
            return calculateUnitPrice(productDTO, priceDTO != null ? priceDTO.getPrice() : null, storeOrganisationalUnitDTO, companyOrganisationalUnitDTO);
        }
        catch (RemoteException e)
        {
            throw new BOException("Caught RemoteException" + e);
        }
    }

    /**
     * Use this method if you know what the price of the product should be and you want to calculate the
     * unit price based on that.
     */
    public BigDecimal calculateUnitPrice
    		(DeprecatedProductDTO productDTO,
    		BigDecimal price,
    		OrganisationalUnitDTO storeOrganisationalUnitDTO,
    		OrganisationalUnitDTO companyOrganisationalUnitDTO)
    		throws BOException
    {
        // Computes a per-unit price from the product metric that has no selling code. The first
        // unit that is set, checked in the order weight, volume, length, unit, gives the from-unit
        // and the size; a unit-only metric counts as size 1. The per-unit unit of measure is the
        // target. Null is returned when the metric, price, from-unit, target unit, size or
        // per-unit value is missing.
        try
        {
        	// Gets the metrics for a null sellingCodeId
            DeprecatedProductMetricDTO productMetricDTO =
            	ProductMetricManagerHome.create().findByProductNullSellingCode(productDTO.getPrimaryKey());
            ProductUnitOfSaleServiceHome.create().fetchFullPack(productDTO.getPrimaryKey());

            // Cannot work out unit price without a value for retail price and product metric information
            if (productMetricDTO == null || price == null)
            {
                return null;
            }

            DeprecatedUnitOfMeasureDTO fromUnitOfMeasureDTO = null;
            DeprecatedUnitOfMeasureDTO toUnitOfMeasureDTO = null;
            BigDecimal size = null;
            // Only the first unit that is set is considered. For example, a metric with a weight
            // unit but a null weight gives a null size, so the method returns null without trying
            // volume.
            if (productMetricDTO.getWeightUnom() != null)
            {
                fromUnitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(productMetricDTO.getWeightUnom());
                size = productMetricDTO.getWeight();
            }
            else if (productMetricDTO.getVolumeUnom() != null)
            {
                fromUnitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(productMetricDTO.getVolumeUnom());
                size = productMetricDTO.getVolume();
            }
            else if (productMetricDTO.getLengthUnom() != null)
            {
                fromUnitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(productMetricDTO.getLengthUnom());
                size = productMetricDTO.getLength();
            }
            else if (productMetricDTO.getUnitUnom() != null)
            {
                fromUnitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(productMetricDTO.getUnitUnom());
                size = new BigDecimal(1);
            }

            if (productMetricDTO.getPerUnitUnom() != null)
            {
                toUnitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(productMetricDTO.getPerUnitUnom());
            }

            // Return null if the unit of measurements are not correct or does have the per unit value
            if (fromUnitOfMeasureDTO == null ||
                toUnitOfMeasureDTO == null ||
                size == null ||
                productMetricDTO.getPerUnit() == null)
            {
                return null;
            }

    		// The price service receives the metric's quantity wrapped in a BigDecimal, both
    		// units, the size, the price and the per-unit value. The dry-weight unit is looked up
    		// only when the metric names one; otherwise null is passed.
    		return PriceServiceHome.create().calculateUnitPrice(
	                	new BigDecimal(productMetricDTO.getQuantity()),
	                	fromUnitOfMeasureDTO,
	                	toUnitOfMeasureDTO,
	                	size,
	                	price,
	                	productMetricDTO.getPerUnit(),
					    productMetricDTO.getDryWeight(),
					    	productMetricDTO.getDryWeightUnom() == null ? null : UnitOfMeasureServiceHome.create().findByPrimaryKey(productMetricDTO.getDryWeightUnom()));
        }
        catch (RemoteException e)
        {
            // The conversion matches getPackSize: the message carries the exception text, and no
            // cause is attached.
            throw new BOException("Caught RemoteException" + e);
        }
    }

    /**
     * The two searchProducts overloads differ by their argument list. This one takes separate SKU
     * and PLU search types; the next takes a single search type plus SKU, PLU and order code.
     */
    public RecordBlock searchProducts(int skuSearchType, int pluSearchType, String skuSearch, String pluSearch, IOrganisationalUnitBE organisationalUnitBE)
        throws BOException, RemoteException
    {
        IProductManager productManager = ProductManagerHome.create();

        return productManager.searchProducts(skuSearchType, pluSearchType, skuSearch, pluSearch, organisationalUnitBE);
    }
    public RecordBlock searchProducts(int searchType, String sku, String plu, String orderCode, IOrganisationalUnitBE organisationalUnitBE)
    		throws BOException , RemoteException
    {
    	IProductManager productManager = ProductManagerHome.create();

    	return productManager.searchProducts(searchType, sku, plu, orderCode, organisationalUnitBE);
    }

    /**Returns all Products supplied by a Supplier.
     * @param supplierCode is the code for the supplier.
     * @return recordBlock of products
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchAllProductsBySupplierCode(String supplierCode)
    		throws BOException , RemoteException
    {
    	// Takes only the supplier code and no org-unit key, and returns the manager's block
    	// unchanged.
    	return ProductManagerHome.create().fetchAllProductsBySupplierCode(supplierCode);
    }

    /**Returns all products who's supplier item code matches that supplied.
     * @param supplierProductCode is the supplier item code.
     * @return recordBlock of products
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchAllProductsBySupplierProductCode(String supplierProductCode)
    		throws BOException , RemoteException
    {
    	return ProductManagerHome.create().fetchAllProductsBySupplierProductCode(supplierProductCode);
    }

    /**
     * Get the Product Validation code entry for the provided constant.
     */
    public IProdValCode fetchProdValCodeByConstant(int constant)
    		throws BOException , RemoteException
    {
    	return ProductManagerHome.create().fetchProdValCodeByConstant(constant);
    }

    /**
     * Casts both keys to SimplePrimaryKey before calling the product control, so callers must pass
     * that key type; any other PrimaryKey implementation fails with a ClassCastException. A null
     * key passes the cast.
     */
    public ProductControlData findProductControlData
    	(PrimaryKey productKey, OrganisationalUnitDTO orguUnit,
    			OrganisationalUnitDTO companyOrgUnit, PrimaryKey geogKey)
	throws BOException, RemoteException
    {
        if(log.isDebugEnabled())
        {
            log.debug("Retrieving the ProductControl information for product");
        }
        IProductControl productControl = ProductControlHome.create();
        ProductControlData productControlData = productControl.findProductControlData((SimplePrimaryKey)productKey, orguUnit, companyOrgUnit, (SimplePrimaryKey)geogKey);
        return productControlData;
    }

	public Collection fetchByStructure(int structureType, IOrganisationalUnitBE orgUnit) throws BOException , RemoteException
	{
		// Forwards to the manager's byStructure method, passing the structure type and org unit
		// unchanged.
		return ProductManagerHome.create().byStructure(structureType, orgUnit);
	}

	/**
	 * @param structureType
	 * @param supplierID
	 * @param orgUnit
	 * @return
	 */
	public Collection fetchByStructureAndSupplier(int structureType,
			PrimaryKey supplierID, IOrganisationalUnitBE orgUnit) throws BOException , RemoteException {

		// Same forwarding as fetchByStructure, with the supplier key added.
		return ProductManagerHome.create().
		fetchByStructureAndSupplier(structureType, supplierID, orgUnit);		
	}

	/**
	 * Retrieves the product type for the constant passed in.
	 *
	 * @param constant
	 * @return
	 * @throws BOException
	 * @throws RemoteException
	 */
	public IProductTypeDTO fetchProductTypeByConstant(int constant) throws BOException, RemoteException
	{
		// Delegates to the manager, passing the constant unchanged.
		return ProductManagerHome.create().fetchProductTypeByConstant(constant);
	}

}
