package com.cytelin.v21.star.hhtclient.service.productsearch;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.star.hhtclient.framework.http.IRequestRenderer;
import com.cytelin.v21.star.hhtclient.framework.http.RequestRendererFactory;
import com.cytelin.v21.star.hhtclient.service.AbstractService;

import java.io.InputStream;
import java.util.Hashtable;

/**
 * Provides methods for running product searches against the server and
 * returning the {@link ProductSearchResults results}.
 */
public class ProductSearchService extends AbstractService implements IProductSearchService
{
	/** Creates a new ProductSearchService, protected to support configured subclassing. */
	protected ProductSearchService()
	{
	}

	/**
	 * Runs a product search.
	 *
	 * @param search The term to search against.
	 * @param selection The code representing the search preference on the server.
	 */
	public ProductSearchResults searchProducts(String search, int selection) throws Exception
	{
		// A null group means no productGroupCode parameter is sent.
		return searchProducts(search, null, selection);
	}

	/**
	 * Runs a product search.
	 *
	 * @param search The term to search against.
	 * @param productGroupCode The code of the product group to search within, can be null.
	 * @param selection The code representing the search preference on the server.
	 */
	public ProductSearchResults searchProducts(String search, String productGroupCode, int selection) throws Exception
	{
		// -1 for start and size is the marker that leaves both out, so no paging parameters are
		// sent.
		return searchProducts(search, productGroupCode, selection, -1, -1);
	}

	/**
	 * Runs a product search.
	 *
	 * @param search The term to search against.
	 * @param selection The code representing the search preference on the server.
	 * @param start The start record number to return.
	 * @param size The number of records to return from the start record specified.
	 */
	public ProductSearchResults searchProducts(String search, int selection, int start, int size) throws Exception
	{
		return searchProducts(search, null, selection, start, size);
	}

	/**
	 * Runs a product search.
	 *
	 * @param search The term to search against.
	 * @param productGroup The code of the product group to search within, can be null.
	 * @param selection The code representing the search preference on the server.
	 * @param start The start record number to return.
	 * @param size The number of records to return from the start record specified.
	 */
	public ProductSearchResults searchProducts(String search, String productGroup, int selection, int start, int size) throws Exception
	{
		// The capacity is only a starting size; the table grows as optional parameters are added.
		Hashtable params = new Hashtable(1);
		params.put("search", search);
		// Numbers are sent as their decimal text, e.g. selection 3 becomes "3".
		params.put("selection", "" + selection);
		// Only -1 is treated as not given. Any other value, including 0 or other negatives, is
		// sent as is.
		if (start != -1)
		{
			params.put("start", "" + start);
		}
		if (size != -1)
		{
			params.put("size", "" + size);
		}
		// Hashtable does not accept null values, so the group is only put when one was given.
		if (productGroup != null)
		{
			params.put("productGroupCode", productGroup);
		}

		//Create a request to the productSearch service
		String baseUrl = HHTProperties.getProperty("serverBaseUrl");
		// The service name is appended straight to the base URL, so the configured values must
		// supply any separating slash.
		String filePath = baseUrl + HHTProperties.getProperty("productSearch.serviceName");
		IRequestRenderer reqRenderer = RequestRendererFactory.createFormRequestRenderer();
		String requestbody = reqRenderer.createRequestBody(params);

		try
		{
			//Send a get request.
			InputStream contentStream = sendGetRequest(filePath, requestbody);

			// The cast holds because ProductSearchResponseDigester always builds a
			// ProductSearchResults.
			return (ProductSearchResults) parseResponse(new ProductSearchResponseDigester(), contentStream);
		}
		catch (Exception e)
		{
			// Logged here and rethrown unchanged so callers still see the original failure.
			log.error("An error occured communicating with the server", e);
			throw e;
		}
	}

}
