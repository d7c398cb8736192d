/*
 * Marks results built from product group elements rather than from products.
 */
package com.cytelin.v21.star.hhtclient.service.productgroup;

import com.cytelin.v21.star.hhtclient.service.productsearch.ProductSearchResults;

public class ProductGroupSearchResults extends ProductSearchResults {
}
