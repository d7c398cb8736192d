package com.cytelin.v21.star.hhtclient.service.productgroup;

import com.cytelin.v21.star.hhtclient.service.productsearch.ProductSearchResults;

/**
 * Product group search. Each call returns either product groups or products, both under the
 * ProductSearchResults type. The second overload limits the result block.
 */
public interface IProductGroupService {

    /**
     * Searches product groups, returning either product groups or products.
     *
     * @param search
     * @param productGroup
     * @param supplierCode
     * @param navigation
     * @param selection
     * @throws Exception 
     */
    public ProductSearchResults searchProductGroups(String search, String productGroup, String supplierCode, String navigation, int selection) throws Exception;

    /**
     * Searches product groups, returning either product groups or products,
     * for the given block of results.
     *
     * @param search
     * @param productGroup
     * @param supplierCode
     * @param navigation
     * @param selection
     * @param startIx
     * @param endIx
     * @throws Exception 
     */
    public ProductSearchResults searchProductGroups(String search, String productGroup, String supplierCode, String navigation, int selection, int startIx, int endIx) throws Exception;
}//end IProductGroupService
