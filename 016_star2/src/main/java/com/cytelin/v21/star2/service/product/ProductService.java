package com.cytelin.v21.star2.service.product;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IProductManager;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;
import java.util.List;

/**
 * The Class ProductService.
 */
public class ProductService implements IProductService {
    /** The product manager. */
    private IProductManager productManager;

    /**
     * Get product manager.
     *
     * @return IProductManager
     */
    public IProductManager getProductManager() {
        return productManager;
    }

    /**
     * Sets the product manager.
     *
     * @param productManager
     *            the new product manager
     */
    public void setProductManager(final IProductManager productManager) {
        this.productManager = productManager;
    }

    /**
     * Finds a product for the given orgUnit.
     *
     * @param primaryKey
     *            of the product to retrieve.
     * @param organisationalUnit
     *            product is retrieved for (normally a store)
     *
     * @return the product the searched PK.
     */
    public IProduct getProduct(final PrimaryKey primaryKey, final IOrganisationalUnit organisationalUnit) {
        // Delegates to productManager, which must be set through setProductManager before any
        // call.
        return productManager.getProduct(primaryKey, organisationalUnit);
    }

    /**
     * @param symbol
     *            the product code
     * @param organisationalUnit
     *            the organisation unit (normally a store)
     *
     * @return the product
     */
    public IProduct getProduct(final String symbol, final IOrganisationalUnit organisationalUnit) {
        // Lookup by product symbol rather than by key. It delegates unchanged.
        return productManager.getProduct(symbol, organisationalUnit);
    }

    /**
     * Searches for products matching the given product code for the given organisation.
     *
     * @param searchType
     *            the product code search type
     * @param code
     *            a word to match the product code
     * @param organisationalUnit
     *            store
     *
     * @return the Products matching the product code/organisation combination
     */
    public Collection searchProducts(final int searchType, String code, final IOrganisationalUnit organisationalUnit) {
        // An empty code is passed on as null, the same as no code. Strings of spaces are passed
        // unchanged.
        if ((code != null) && code.equals("")) {
            code = null;
        }

        // Only the product code criterion is used. The other slots of the nine-argument search get
        // -1 and null: selling code, search symbol, then supplier.
        return productManager.searchProducts(-1, searchType, -1, -1, null, code, null, null, organisationalUnit);
    }

    /**
     * Store the product. Creates or updates the product in the repository depending on if it is new or dirty.
     *
     * @param product
     *            - the product to store
     */
    public void saveProduct(final IProduct product) {
        // Whether the product is created or updated is left to the manager.
        productManager.saveProduct(product);
    }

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
     * @param organisationalUnit
     *            store
     *
     * @return the Products matching the Search Criteria
     */
    public List<IProduct> searchProducts(final int sellingCodeSearchType, final int skuSearchType, final int pluSearchType,
            final int suppCodeSearchType, final String sellingCodeSearch, final String skuSearch, final String pluSearch,
            final String suppCodeSearch, final IOrganisationalUnit organisationalUnit) {
        // Unlike the three-argument search, empty strings are passed through here without being
        // turned into null.
        return productManager.searchProducts(sellingCodeSearchType, skuSearchType, pluSearchType, suppCodeSearchType,
                sellingCodeSearch, skuSearch, pluSearch, suppCodeSearch, organisationalUnit);
    }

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
    public Collection<IProduct> searchProducts(final IProductGroup group, final IOrganisationalUnit store) {
        // Group-based search. It delegates unchanged to the manager.
        return productManager.searchProducts(group, store);
    }

    /**
     * {@inheritDoc}
     */
    public Collection fetchProductIDsByProductGroups(final Collection<IProductGroup> productGroups, final IOrganisationalUnit orgUnitStore,
            final boolean returnStockedProductsOnly) {
        // The returnStockedProductsOnly flag is forwarded as given. This method does no filtering.
        return productManager.fetchProductIDsByProductGroups(productGroups, orgUnitStore, returnStockedProductsOnly);
    }

    /**
     * {@inheritDoc}
     */
    public Collection fetchProductIDsBySuppilerId(final String supplierId, final IOrganisationalUnit orgUnitStore,
            final boolean returnStockedProductsOnly) {
        // Delegates to the manager method of the same spelling. Renaming it here alone would break
        // the interface.
        return productManager.fetchProductIDsBySuppilerId(supplierId, orgUnitStore, returnStockedProductsOnly);
    }
}
