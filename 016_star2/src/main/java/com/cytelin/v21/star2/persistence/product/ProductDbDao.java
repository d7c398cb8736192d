/*
 * Reads and writes products through named SQL map statements, and each call builds a fresh HashMap
 * of parameters under the names those statements expect. Lookups of a single product attach the
 * requesting organisational unit to the result. The key and code lookups retry against the unit's
 * company, and the PLU-or-SKU lookup falls back to the code lookup. Most product queries also pass
 * the current database date as "today" and the unit's id as "selectedOrganisationId". Two searches
 * hand the query a ProductRowHandler built on the store, and only the multi-code search caps its
 * rows at MAX_LINES.
 */
package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;
import com.cytelin.v21.star2.inf.persistence.PersistenceDates;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.productgroup.IProductGroupPI;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDbDao
    extends BaseSqlMapClientDao
    implements IProductDao
{
    /**
     * Upper bound on the rows returned by the multi-code searchProducts; rows beyond it are
     * dropped only after the query has loaded them all.
     */
    private static final int MAX_LINES = 500;
    private static final String NAMESPACE =  "Product.";
    private static final String GET = NAMESPACE + "getByPrimaryKey";
    private static final String GET_BY_CODE = NAMESPACE  + "getProductByCode";
    private static final String UPDATE = NAMESPACE + "update";
    private static final String GET_BY_PLU_OR_SKU = NAMESPACE  + "getProductBySkuOrPlu";
    /**
     * The two statistics statements sit in the ProductStatistics namespace rather than under
     * NAMESPACE, and only updateProductStatistics uses them.
     */
    private static final String UPDATE_PRODUCT_STATISTICS = "ProductStatistics.updateProductStatistics";
    private static final String INSERT_PRODUCT_STATISTICS = "ProductStatistics.insertProductStatistics";
    private static final String GET_BY_SELLING_CODE = NAMESPACE  + "getProductBySellingCode";
    private static final String GET_SELLING_CODE_BY_KEY = NAMESPACE  + "getSellingCodeByKey";
    private static final String SEARCH_PRODUCTS = NAMESPACE  + "searchProducts";
    private static final String SEARCH_PRODUCTS_BY_GROUP = NAMESPACE + "searchProductsByGroup";
    private static final String FETCH_PRODUCTS_BY_PRODUCTGROUPS = NAMESPACE + "fetchProductsByProductGroups";
    private static final String FETCH_PRODUCTS_BY_SUPPLIERID = NAMESPACE + "fetchProductsBySupplier";
    
    /**
     * Looks up a product by key within the given unit first, then with organisationId switched to
     * the unit's company while selectedOrganisationId keeps the unit's id. A null unit is
     * accepted: neither id is put into the map, and the product found gets a null unit.
     */
    public IProduct findByPrimaryKey(PrimaryKey pk, IOrganisationalUnit organisationalUnit) throws PersistenceException
    {
        Map params = new HashMap();
        params.put("primaryKey",        pk);
        if (organisationalUnit != null)
        {
            params.put("organisationId",    organisationalUnit.getId());
            params.put("selectedOrganisationId", organisationalUnit.getId());
        }
        // The date is taken from new Date() on every call and converted by
        // PersistenceDates.databaseDate, so results can depend on the day the query runs.
        params.put("today",             PersistenceDates.databaseDate(new Date()));
        IProduct product = (IProduct) queryForObject(GET, params);
        if (product != null)
        {
            ((IProductPI)product).setOrganisationalUnit(organisationalUnit);
            return product;
        }
        else
        {
            // Never found a product - try the company
            if (organisationalUnit != null)
            {
                // Only organisationId is overwritten; the same map is reused, so primaryKey, today
                // and selectedOrganisationId carry over to the second query.
                params.put("organisationId", organisationalUnit.getCompany().getId());
            }
            product = (IProduct) queryForObject(GET, params);
            if (product != null)
            {
                // need to set org unit as this would be set via a join in the
                // find where the query is run using orgUnit
                ((IProductPI)product).setOrganisationalUnit(organisationalUnit);
            }
            // Null when neither the unit nor its company yields a row; callers must handle that.
            return product;
        }
    }
    
    /**
     * @see com.cytelin.v21.star2.persistence.product.IProductDao#findByCode(java.lang.String, com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit)
     */
    public IProduct findByCode(String productCode, IOrganisationalUnit organisationalUnit)
    {
        // Unlike findByPrimaryKey, the unit must not be null here, because its id and company are
        // read without a check.
        Map params = new HashMap();
        params.put("code", productCode);
        params.put("organisationId", organisationalUnit.getId());
        params.put("today", PersistenceDates.databaseDate(new Date()));
        params.put("selectedOrganisationId", organisationalUnit.getId());
        IProduct product = (IProduct) queryForObject(GET_BY_CODE, params);
        if (product != null)
        {
            ((IProductPI)product).setOrganisationalUnit(organisationalUnit);
            return product;
        }
        else
        {
            // Never found a product - try the company
            params.put("organisationId", organisationalUnit.getCompany().getId());
            // Second attempt under the company id; a code unknown to the unit but known to its
            // company is found here and still gets the requesting unit attached, not the company.
            product = (IProduct) queryForObject(GET_BY_CODE, params);
            if (product != null)
            {
                // need to set org unit as this would be set via a join in the
                // find where the query is run using orgUnit
                ((IProductPI)product).setOrganisationalUnit(organisationalUnit);
            }
            return product;
        }
    }

    /**
     * @see com.cytelin.v21.star2.persistence.product.IProductDao#getByPluOrSku(java.lang.String, com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI)
     */
    public IProductPI getByPluOrSku(String productCode, IOrganisationalUnitPI organisationalUnit)
    {
        // The unit must also implement IOrganisationalUnit, because every result path casts it to
        // that type before attaching it.
        Map params = new HashMap();
        params.put("compId", organisationalUnit.getCompanyPI().getId());
        params.put("storeId",  organisationalUnit.getId());
        params.put("searchCode", productCode);
        params.put("today", PersistenceDates.databaseDate(new Date()));
        params.put("selectedOrganisationId", organisationalUnit.getId());
        IProductPI product = (IProductPI) queryForObject(GET_BY_PLU_OR_SKU, params);
        if (product != null)
        {
            product.setOrganisationalUnit((IOrganisationalUnit) organisationalUnit);
        }
        else
        {
            // Never found a product - try finding by code
            product = (IProductPI) findByCode(productCode, (IOrganisationalUnit) organisationalUnit);
            product = (IProductPI) queryForObject(GET_BY_PLU_OR_SKU, params);
            if (product != null)
            {
                // need to set org unit as this would be set via a join in the
                // find where the query is run using orgUnit
                product.setOrganisationalUnit((IOrganisationalUnit) organisationalUnit);
            }
            else
            {
                // Never found a product - try by code, which also tries the company
                product = (IProductPI) findByCode(productCode, (IOrganisationalUnit) organisationalUnit);
            }
        }
        // Order of preference is a PLU/SKU hit, then a hit from findByCode, which itself tries the
        // unit and then its company; null only if all of them miss.
        return product;
    }

    /**
     * @see com.cytelin.v21.star2.persistence.product.IProductDao#getBySellingCode(java.lang.String, com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI)
     */
    public IProductPI getBySellingCode(String sellingCode, IOrganisationalUnitPI organisationalUnit)
    {
        // Only the selling code, the date and the selected unit are passed, and there is no
        // company fallback, so a miss returns null straight away.
        Map params = new HashMap();
        params.put("sellingCode", sellingCode);
        params.put("today", PersistenceDates.databaseDate(new Date()));
        params.put("selectedOrganisationId", organisationalUnit.getId());
        IProductPI product = (IProductPI) queryForObject(GET_BY_SELLING_CODE, params);
        if (product != null)
        {
            product.setOrganisationalUnit((IOrganisationalUnit) organisationalUnit);
        }
        return product;
    }
    
    /**
     * Precondition: the product's statistics object is not null. A statistics record without a
     * primary key is first linked back to the product and then inserted; one with a key is updated
     * in place.
     */
    public void updateProductStatistics(IProductPI productPI)
    {
        IProductStatisticsPI productStatisticsPI = (IProductStatisticsPI)productPI.getStatistics();
        if (productStatisticsPI.getPrimaryKey() == null)
        {
            productStatisticsPI.setProduct(productPI);
            insert(INSERT_PRODUCT_STATISTICS, productStatisticsPI);
        }
        else    
        {                   
        update(UPDATE_PRODUCT_STATISTICS, productStatisticsPI);    
    }
    }

    /**
     * @see com.cytelin.v21.star2.persistence.product.IProductDao#saveProduct(com.cytelin.v21.star2.persistence.product.IProductPI)
     */
    public void saveProduct(IProductPI product)
    {
        // A product that already has a primary key is updated through the UPDATE statement; one
        // without a key is routed to the private insert method.
        if (product.getPrimaryKey() != null)
        {
            update(product);
        }
        else
        {
            insert(product);
        }
    }

    /**
     * This method will update a product by invoking the
     * UPDATE statement of the Product sql map.
     * 
     * @param product The product that needs updating.
     * @see #UPDATE
     */
     private void update(IProductPI product)
     {
         update(UPDATE, product);
     }
    
    /**
     * Inserting a product is not supported; this method does nothing.
     * 
     * @param product The product that would be inserted.
     */
     private void insert(IProductPI product)
     {
     }

    /**
     * Reuses the find-by-code statement as a list query. The code first goes through
     * processSearchString with the given search type, and the company's primary key is added under
     * "company".
     */
    public Collection searchProducts(int searchType, String productCode, IOrganisationalUnitPI organisationalUnit)
    {
        Map params = new HashMap();
        params.put("code", processSearchString(searchType, productCode));
        params.put("organisationId", organisationalUnit.getId());
        params.put("company", organisationalUnit.getCompanyPI().getPrimaryKey());
        params.put("today", PersistenceDates.databaseDate(new Date()));
        params.put("selectedOrganisationId", organisationalUnit.getId());
        return (queryForList(GET_BY_CODE, params));
    }

    /**
     * Searches products by any of the given codes; at most MAX_LINES results are returned.
     */
    public List searchProducts(int sellingCodeSearchType, int skuSearchType, int pluSearchType, int suppCodeSearchType, String sellingCodeSearch, String skuSearch, String pluSearch, String suppCodeSearch, IOrganisationalUnitPI store)
    {
        Map params = new HashMap();

        // Each code criterion is added only when it is non-null and non-empty, so an empty string
        // leaves that key out of the map altogether.
        if (pluSearch != null && pluSearch.length() > 0)
        {
            params.put("pluSearch", processSearchString(pluSearchType, pluSearch));
        }

        if (skuSearch != null && skuSearch.length() > 0)
        {
            params.put("skuSearch", processSearchString(skuSearchType, skuSearch));
        } 
        
        if (sellingCodeSearch != null && sellingCodeSearch.length() > 0)
        {
            params.put("sellcodeSearch", processSearchString(sellingCodeSearchType, sellingCodeSearch));
        }
        if (suppCodeSearch != null && suppCodeSearch.length() > 0)
        {
            params.put("suppliercode", processSearchString(suppCodeSearchType, suppCodeSearch));
        }
        
        // Company and store keys are passed as their string representations, unlike the plain unit
        // ids used by the single-product lookups.
        params.put("orguId", store.getCompanyPI().getPrimaryKey().getStringRepresentation());
        params.put("storeId",  store.getPrimaryKey().getStringRepresentation());
        // Built on the store, so that in processObject each product gets the store as its
        // organisational unit, and also as its store when it is an IStore.
        ProductRowHandler rowHandler = new ProductRowHandler(store);
        params.put("today", PersistenceDates.databaseDate(new Date()));
        params.put("selectedOrganisationId", store.getId());
        List resultsList =   (List) queryForList(SEARCH_PRODUCTS, params, rowHandler);
        
        int resultsSize = resultsList.size();
        // Truncation happens after loading: if 750 rows match, all 750 are fetched and the first
        // 500 are returned, as a subList view backed by the full list.
        if ( resultsSize > MAX_LINES)
        {
            return resultsList.subList(0, MAX_LINES);
        }
        else
        {
            return resultsList;
        }
    }

    /**
     * Searches by product group with the same company and store string keys and the same kind of
     * row handler as the multi-code search, but without the MAX_LINES cap.
     */
    public Collection searchProducts(IProductGroupPI productGroup, IOrganisationalUnitPI orgUnit)
    {
        Map params = new HashMap();
        params.put("groupId", productGroup.getPrimaryKey());
        params.put("orguId", orgUnit.getCompanyPI().getPrimaryKey().getStringRepresentation());
        params.put("storeId",  orgUnit.getPrimaryKey().getStringRepresentation());
        ProductRowHandler rowHandler = new ProductRowHandler(orgUnit);
        params.put("today", PersistenceDates.databaseDate(new Date()));
        params.put("selectedOrganisationId", orgUnit.getId());
        return queryForList(SEARCH_PRODUCTS_BY_GROUP, params, rowHandler);
    }
    
    /**
     * Returns the selling code string for the given selling-code id, or null when the statement
     * finds no row.
     */
    public String getSellingCodeByKey(String key)
    {
        Map params = new HashMap();
        params.put("sellingCodeId", key);
        return (String) queryForObject(GET_SELLING_CODE_BY_KEY, params);
    }
    
    /**
     * Fetches all product id's by the given product groups
     */
    public Collection fetchProductIDsByProductGroups(Collection productGroups, IOrganisationalUnitPI orgUnitStore, boolean stocked)
    {
        // A null or empty group collection returns a new empty list without touching the database.
        if (productGroups == null || productGroups.size() == 0)
        {
            return new ArrayList();
        }

        Map params = new HashMap();
        params.put("productGroups", productGroups);
        params.put("store",     orgUnitStore.getPrimaryKey().getStringRepresentation());
        params.put("company",   orgUnitStore.getCompanyPI().getPrimaryKey().getStringRepresentation());
        // The boolean is autoboxed into the map as a Boolean.
        params.put("stocked", stocked);

        return queryForList(FETCH_PRODUCTS_BY_PRODUCTGROUPS, params);
    }

    /**
     * Fetches all the product-id's by the given supplier-id
     */
    public Collection fetchProductIDsBySuppilerId(BigDecimal supplierId, IOrganisationalUnitPI orgUnitStore, boolean stocked)
    {
        // Unlike the group variant, this method has no guard, and the supplierId is put into the
        // map exactly as given, null included.
        Map params = new HashMap();
        params.put("supplierId", supplierId);
        params.put("store",     orgUnitStore.getPrimaryKey().getStringRepresentation());
        params.put("company",   orgUnitStore.getCompanyPI().getPrimaryKey().getStringRepresentation());
        params.put("stocked", stocked);
        return queryForList(FETCH_PRODUCTS_BY_SUPPLIERID, params);
    }

}
