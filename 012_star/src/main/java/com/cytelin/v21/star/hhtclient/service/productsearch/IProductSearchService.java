package com.cytelin.v21.star.hhtclient.service.productsearch;

/**
 * The product search service interface.
 */
public interface IProductSearchService
{
	/**
	 * Search for products with the specified prefix, using the specified search type.
	 *
	 * @param prefix The prefix to search for, can be null.
	 * @param selection The selection (preference) setting.
	 * @return The result of the search.
	 */
	ProductSearchResults searchProducts(String prefix, int selection) throws Exception;

	/**
	 * Search for products with the specified prefix and product group, using the
	 * specified search type.
	 *
	 * @param prefix The prefix to search for, can be null.
	 * @param productGroup the code of the product group to search within, can be null.
	 * @param selection The selection (preference) setting.
	 * @return The result of the search.
	 */
	ProductSearchResults searchProducts(String prefix, String productGroup, int selection) throws Exception;

	/**
	 * Search for products with the specified prefix, using the specified search type. Params
	 * are used for paging results.
	 *
	 * @param prefix The prefix to search for, can be null.
	 * @param selection The selection (preference) setting.
	 * @param start The start position in the total list of records.
	 * @param size The size of the result set.
	 * @return The result of the search.
	 */
	ProductSearchResults searchProducts(String prefix, int selection, int start, int size) throws Exception;

	/**
	 * Search for products with the specified prefix and product group, using the specified
	 * search type. Params are used for paging results.
	 *
	 * @param prefix The prefix to search for, can be null.
	 * @param productGroup the code of the product group to search within, can be null.
	 * @param selection The selection (preference) setting.
	 * @param start The start position in the total list of records.
	 * @param size The size of the result set.
	 * @return The result of the search.
	 */
	ProductSearchResults searchProducts(String prefix, String productGroup, int selection, int start, int size) throws Exception;
}
