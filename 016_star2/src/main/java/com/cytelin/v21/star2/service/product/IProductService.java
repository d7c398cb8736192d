package com.cytelin.v21.star2.service.product;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;
import java.util.List;

/**
 * The Interface IProductService.
 */
public interface IProductService {
    /**
     * Finds a product for the given orgUnit.
     *
     * @param primaryKey
     *            of the product to retrieve.
     * @param organisationUnit
     *            product is retrieved for (normally a store)
     *
     * @return the product the searched PK.
     */
    IProduct getProduct(PrimaryKey primaryKey, IOrganisationalUnit organisationUnit);

    /**
     * Given a product symbol find the product.
     *
     * @param symbol
     *            the product code
     * @param organisationalUnit
     *            orgUnit
     *
     * @return the product.
     */
    IProduct getProduct(String symbol, IOrganisationalUnit organisationalUnit);

    /**
     * Store the product. Creates or updates the product in the repository depending on if it is new or dirty.
     *
     * @param product
     *            - the product to store
     */
    void saveProduct(IProduct product);

    /**
     * Given a product code find products.
     *
     * @param searchType
     *            the product code search type
     * @param code
     *            - the product code.
     * @param organisationUnit
     *            product is retrieved for (normally a store)
     *
     * @return the products.
     */
    Collection searchProducts(int searchType, String code, IOrganisationalUnit organisationUnit);

    /**
     * Searches for products matching the given Search criteria.
     *
     * @param sellingCodeSearchType
     *            the selling code search type
     * @param skuSearchType
     *            the product code search type
     * @param pluSearchType
     *            the search symbol search type
     * @param suppCodeSearchType
     *            the supplier search type
     * @param sellingCodeSearch
     *            a word to match the Selling Code
     * @param skuSearch
     *            a word to match the Product Code
     * @param pluSearch
     *            a word to match the Search Symbols
     * @param suppCodeSearch
     *            a word to match the Supplier
     * @param organisationUnit
     *            store
     *
     * @return the Products matching the Search Criteria
     */
    List<IProduct> searchProducts(int sellingCodeSearchType, int skuSearchType, int pluSearchType, int suppCodeSearchType,
            String sellingCodeSearch, String skuSearch, String pluSearch, String suppCodeSearch,
            IOrganisationalUnit organisationUnit);

    /**
     * Searches for products matching the given productGroup for the given organisation.
     *
     * @param group
     *            the group
     * @param store
     *            the organisation unit (normally a store).
     *
     * @return the Products matching the product group/organisation combination
     */
    public Collection<IProduct> searchProducts(IProductGroup group, IOrganisationalUnit store);

    /**
     * Gets the product IDs, for products contained by the selected product groups.
     *
     * @param productGroups
     *            the product groups to limit the products by
     * @param orgUnitStore
     *            filter products on the store this based on
     * @param returnStockedProductsOnly
     *            whether to return stocked products, or non stocked products
     *
     * @return collection of matching productIDs
     */
    Collection fetchProductIDsByProductGroups(Collection<IProductGroup> productGroups, IOrganisationalUnit orgUnitStore,
            boolean returnStockedProductsOnly);

    /**
     * Finds products by the supplier ID.
     *
     * @param supplierId
     *            string id of the supplier
     * @param orgUnitStore
     *            store for the product
     * @param returnStockedProductsOnly
     *            if true then return only stocked products
     *
     * @return collection of matching productIDs
     */
    Collection fetchProductIDsBySuppilerId(String supplierId, IOrganisationalUnit orgUnitStore, boolean returnStockedProductsOnly);
}
