/*
 * Saves and reads products through iBatis mapped statements named by string ids. save writes the
 * product row, then its PROD_ORGU_LINK row, then each child collection through the DAO each home
 * class returns, and finally the prices of its costs, all in the caller's transaction context. The
 * finders build a parameter map and either fill a product DTO bound to the store or run rows
 * through a ProductRowHandler built with the store. findByCode and findByKey try the store's
 * organisation first and fall back to the company's. Both searchProducts overloads run the same
 * "searchProducts" statement, differing only in which search strings are added to the map.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.databaseids.DatabaseIdGeneratorFactory;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.geog.GeographicalProductPropertyDAOHome;
import com.cytelin.v21.star.persistence.geog.IGeographicalProductPropertyDTO;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.price.INewPriceDAO;
import com.cytelin.v21.star.persistence.price.NewPriceDAOHome;
import com.cytelin.v21.star.persistence.supplier.IPersistenceSupplierProductDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierProductDAOHome;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Provides access to the Product object
 *
 */
public class ProductDAO extends BaseIBatisDAO implements IProductDAO {

    /**
     * The logger is named after the runtime class, so a subclass logs under its own name.
     */
    private final ILog log = LogFactory.getLog(getClass());

    public void save(ITransactionContext transactionContext, IPersistenceProductDTO product) throws PersistenceException {
        // A product that has a primary key is updated, which writes nothing unless it is modified;
        // one without a key goes through insertProduct.
        if (product.getPrimaryKey() != null) {
            this.update(transactionContext, product);
        }
        else {
            this.insert(transactionContext, product);
        }

        // A null link id means the product has no PROD_ORGU_LINK row yet: a new id is taken from
        // the database id generator and set on the DTO before the insert, so the statement can use
        // it.
        if (product.getProductOrganisationLinkId() == null) {
            try {
                product.setProductOrganisationLinkId(new SimplePrimaryKey(DatabaseIdGeneratorFactory.getInstance().createInstance().getUniqueId("PROD_ORGU_LINK")));
            }
            catch (Exception e) {
                // Any failure while obtaining the id, checked or unchecked, is wrapped as a
                // PersistenceException.
                throw new PersistenceException("Cannot create product organisational link record", e);
            }

            // The DTO's table name is switched to PROD_ORGU_LINK only for this one statement and
            // reverted straight after, so the later child saves see the product's own table name.
            product.setTableName("PROD_ORGU_LINK");
            this.insert("insertProdOrguLink", product, transactionContext);
            product.revertTableName();
        }
        else {
            product.setTableName("PROD_ORGU_LINK");
            this.update("updateProdOrguLink", product, transactionContext);
            product.revertTableName();
        }

        // product metric
        ProductMetricDAOHome.create().save(transactionContext, product, product.getProductMetric());

        // unit of sale
        if (product.getUnitsOfSale() != null) {
            // Each unit of sale is saved with a DAO freshly obtained from its home, passing the
            // product as the owner; the same pattern is used for the other child collections
            // below.
            Iterator i = product.getUnitsOfSale().iterator();
            while (i.hasNext()) {
                UnitOfSaleDAOHome.create().save(transactionContext, product, (IUnitOfSaleDTO) i.next());
            }
        }

        // geographical product properties
        if (product.getGeographicalProductProperties() != null) {
            Iterator i = product.getGeographicalProductProperties().iterator();
            while (i.hasNext()) {
                GeographicalProductPropertyDAOHome.create().save(transactionContext, product, (IGeographicalProductPropertyDTO) i.next());
            }
        }

        // product groups
        if (product.getProductGroups() != null) {
            Iterator i = product.getProductGroups().iterator();
            while (i.hasNext()) {
                ProductGroupDAOHome.create().save(transactionContext, product, (IPersistenceProductGroupDTO) i.next());
            }
        }

        // supplier products
        if (product.getSupplierProducts() != null) {
            Iterator i = product.getSupplierProducts().iterator();
            while (i.hasNext()) {
                SupplierProductDAOHome.create().save(transactionContext, product, (IPersistenceSupplierProductDTO) i.next());
            }
        }

         // fuel grades
         if (product.getFuelGrade() !=null) {
             // The fuel grade's property constant is resolved to its value-code record first, and
             // both the grade and that record are handed to the product property DAO.
             IProdValCodeDTO pvc = (IProdValCodeDTO)ProdValCodeDAOHome.create().fetchByConstant(product.getFuelGrade().getPropertyConstant()).getRecord();
             ProductPropertyDAOHome.create().save(transactionContext, product, product.getFuelGrade(), pvc);
         }

        // selling codes
        if (product.getSellingCodes() != null) {
            Iterator i = product.getSellingCodes().iterator();
            while (i.hasNext()) {
                // Selling codes are written after the product, its link row and the other
                // children.
                SellingCodeDAOHome.create().save(transactionContext, product, (ISellingCodeDTO) i.next());
            }
        }

        // getCosts() is dereferenced without a null check, so every saved product must carry a
        // costs object, even when it holds no entries.
        IProductCostsDTO productCosts = product.getCosts();
        INewPriceDAO priceDAO = NewPriceDAOHome.create();
        // Iterates the cost map's keys and fetches each value by key; only the price of each cost
        // is saved, through one price DAO reused for all of them.
        for (Iterator i = productCosts.getCosts().keySet().iterator(); i.hasNext();) {
            IProductCostDTO cost = (IProductCostDTO)(productCosts.getCosts().get(i.next()));
            priceDAO.savePrice(transactionContext, cost.getPrice());
        }

    }

    /**
     * Find a SingleRecordBlock of Product by its productCode
     *
     * @param productCode Product Code
     * @param store       Users store
     * @return RecordBlock containing the product
     * @throws PersistenceException
     */
    public SingleRecordBlock findByCode(String productCode, IPersistenceOrgUnit store) throws PersistenceException {
        // The same map and DTO are reused for both lookups; only organisationId changes between
        // them.
        HashMap params = new HashMap();
        params.put("productCode", productCode);
        params.put("organisationId", store.getStoreKey());
        // A fresh product DTO bound to the store is handed to the query as the result object to
        // fill.
        IPersistenceProductDTO product = ProductDTOHome.create();
        product.setStore(store);

        // The first lookup uses the store's own organisation key.
        SingleRecordBlock result = queryForObject("getProductByCode", params, product);
        if (result.hasRecord()) {
            return result;
        } else {
            // Look for a company level  product code
            params.put("organisationId", store.getCompanyKey());
            // The company-level result is returned whether or not it holds a record, so callers
            // must check hasRecord themselves.
            return queryForObject("getProductByCode", params, product);
        }
    }

    public SingleRecordBlock findByKey(PrimaryKey productKey, IPersistenceOrgUnit store) throws PersistenceException {
        HashMap params = new HashMap();
        // The key is put into the map as the PrimaryKey object itself, not as its string form as
        // the other finders do.
        params.put("productKey", productKey);
        params.put("organisationId", store.getStoreKey());
        IPersistenceProductDTO product = ProductDTOHome.create();
        product.setStore(store);

        SingleRecordBlock result = queryForObject("getProductByKey", params, product);
        if (result.hasRecord()) {
            return result;
        } else {
            // Look for a company level product
            params.put("organisationId", store.getCompanyKey());
            // Same fallback as findByCode: store first, then company, and the second result is
            // returned as is.
            return queryForObject("getProductByKey", params, product);
        }
    }

    /**
     * find products with invalid unit prices and the given product status
     *
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException
     *
     */
    public RecordBlock findProductsWithInvalidUnitPricesAndProductStatus(String productStatus) throws PersistenceException {
        HashMap params = new HashMap();
        // The status string is the only parameter; rows are returned as the statement maps them,
        // with no row handler.
        params.put("productStatus", productStatus);

        return queryForList("getProductsWithInvalidUnitPricesAndProductStatus", params);
    }

    /* (non-Javadoc)
          * @see com.cytelin.v21.star.persistence.product.IProductDAO#searchProducts(int,int,String,String,com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit)
          */
    public RecordBlock searchProducts(int skuSearchType, int pluSearchType, String skuSearch, String pluSearch, com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit store) throws com.cytelin.v21.star.framework.persistence.PersistenceException {
        HashMap params = new HashMap();
        // Null or empty search strings leave their key out of the map entirely; present ones are
        // first passed through processSearchString with their own search type.
        if (isNotEmpty(pluSearch)) {
            params.put("pluSearch", processSearchString(pluSearchType, pluSearch));
        }
        if (isNotEmpty(skuSearch)) {
            params.put("skuSearch", processSearchString(skuSearchType, skuSearch));
        }

        // Both the company key and the store key are sent as string representations, so store must
        // be non-null with both keys set.
        params.put("orguId", store.getCompanyKey().getStringRepresentation());
        params.put("storeId", store.getStoreKey().getStringRepresentation());

        // Each row is built by a handler bound to the store, so resulting products know which
        // store they were read for.
        ProductRowHandler rowHandler = new ProductRowHandler(store);
        return queryForList("searchProducts", params, rowHandler);
    }

    /* (non-Javadoc)
        * @see com.cytelin.v21.star.persistence.product.IProductDAO#searchProducts(int,java.lang.String,java.lang.String,java.lang.String,com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit)
        */

    public RecordBlock searchProducts(int searchType, String skuSearch, String pluSearch, String orderCodeSearch, com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit store) throws com.cytelin.v21.star.framework.persistence.PersistenceException {
        // One search type is applied to all three search strings, unlike the other overload, which
        // takes separate types for SKU and PLU.
        HashMap params = new HashMap();
        if (isNotEmpty(pluSearch)) {
            params.put("pluSearch", processSearchString(searchType, pluSearch));
        }
        if (isNotEmpty(skuSearch)) {
            params.put("skuSearch", processSearchString(searchType, skuSearch));
        }
        if (isNotEmpty(orderCodeSearch)) {
            // The order-code parameter is the only addition over the other overload; both run the
            // same "searchProducts" statement.
            params.put("orderCodeSearch", processSearchString(searchType, orderCodeSearch));
        }
        params.put("orguId", store.getCompanyKey().getStringRepresentation());
        params.put("storeId", store.getStoreKey().getStringRepresentation());


        ProductRowHandler rowHandler = new ProductRowHandler(store);
        return queryForList("searchProducts", params, rowHandler);
    }

    private boolean isNotEmpty(String text) {
        // Null and "" are empty; a string of spaces counts as not empty.
        return (text != null && text.length() > 0);
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.product.IProductDAO#allProductsInStructure(int,com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit)
     */
    public final Collection allProductsInStructure(int structureType, IPersistenceOrgUnit store)
            throws PersistenceException {
        Map queryParams = new HashMap();
        IPersistenceProductDTO product = ProductDTOHome.create();
        product.setStore(store);
        // The structure type is boxed to an Integer for the parameter map.
        queryParams.put("structureType", new Integer(structureType));
        ProductRowHandler rowHandler = new ProductRowHandler(store);
        // Only the records collection of the resulting block is returned.
        return queryForList("allProductsInStructure", queryParams, rowHandler).getRecords();
    }

    public final Collection fetchByStructureAndSupplier(int structureType,
                                                        PrimaryKey supplierID,
                                                        IPersistenceOrgUnit store) throws PersistenceException {
        Map queryParams = new HashMap();
        IPersistenceProductDTO product = ProductDTOHome.create();
        product.setStore(store);
        queryParams.put("structureType", new Integer(structureType));
        // supplierID is sent as its string representation, so it must not be null.
        queryParams.put("supplierID", supplierID.getStringRepresentation());
        ProductRowHandler rowHandler = new ProductRowHandler(store);
        return queryForList("fetchByStructureAndSupplier", queryParams, rowHandler).getRecords();
        
    }

    protected void insert(ITransactionContext transactionContext, IProductDTO product) throws PersistenceException {
        // Product rows go through the "insertProduct" statement, in the caller's transaction
        // context.
        this.insert("insertProduct", product, transactionContext);
    }

    protected void update(ITransactionContext transactionContext, IProductDTO product) throws PersistenceException {
        // An unmodified product issues no UPDATE at all.
        if (product.isModified()) {
            this.update("updateProduct", product, transactionContext);
        }
    }

}
