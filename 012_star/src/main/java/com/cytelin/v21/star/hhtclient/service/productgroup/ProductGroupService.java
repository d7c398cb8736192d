/*
 * Runs product group searches against the server and returns either groups or products. The
 * five-argument search delegates to the paged one with -1 bounds. The paged search puts its
 * non-null arguments into a form body and sends it by GET to the configured product group search
 * URL. ProductGroupResponseDigester then decides which kind of results to build.
 */
package com.cytelin.v21.star.hhtclient.service.productgroup;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.star.hhtclient.framework.http.IRequestRenderer;
import com.cytelin.v21.star.hhtclient.framework.http.RequestRendererFactory;
import com.cytelin.v21.star.hhtclient.service.AbstractService;
import com.cytelin.v21.star.hhtclient.service.logon.ILogonService;
import com.cytelin.v21.star.hhtclient.service.logon.LogonServiceFactory;
import com.cytelin.v21.star.hhtclient.service.productsearch.ProductSearchResults;

import java.io.InputStream;
import java.util.Hashtable;

import org.apache.log4j.LogManager;

public class ProductGroupService extends AbstractService implements IProductGroupService {

    protected ProductGroupService() {
    }

    /**
     * Searches without a result block limit.
     *
     * @throws Exception
     * @see com.cytelin.v21.star.hhtclient.service.productgroup.IProductGroupService#searchProductGroups(java.lang.String, java.lang.String, java.lang.String, java.lang.String, int)
     */
    public ProductSearchResults searchProductGroups(String search, String startGroup, String supplierCode, String navigation, int selection) throws Exception {

        // With -1 for both bounds, start is still sent as "-1" while size is left out.
        return searchProductGroups(search, startGroup, supplierCode, navigation, selection, -1, -1);
    }

    /**
     * Sends the search to the server; a size of -1 is not sent.
     *
     * @throws Exception
     * @see com.cytelin.v21.star.hhtclient.service.productgroup.IProductGroupService#searchProductGroups(java.lang.String, java.lang.String, java.lang.String, java.lang.String, int, int, int)
     */
    public ProductSearchResults searchProductGroups(String search, String startGroup, String supplierCode, String navigation, int selection, int startIx, int endIx) throws Exception {
        ProductSearchResults searchResults = null;

        // Only non-null strings are added, since Hashtable rejects null values; selection and
        // start are always sent.
        Hashtable params = new Hashtable(1);
        if (null != search)
            params.put("search", search);
        if (null != startGroup)
            params.put("userSelection", startGroup);
        if (null != navigation)
            params.put("navigation", navigation);
        // Integers are sent as their decimal text, so selection 1 becomes "1".
        params.put("selection", new StringBuffer().append("").append(selection).toString());
        params.put("start", new StringBuffer().append("").append(startIx).toString());
        // endIx is sent as the block size, not as an end position: start 20 with endIx 10 goes out
        // as start=20 and size=10.
        if (-1 != endIx)
            params.put("size", new StringBuffer().append("").append(endIx).toString());
        if (null != supplierCode) {
            log.info("adding supplierCode param to url");
            params.put("supplierFilter", supplierCode);
        }
        String baseUrl = HHTProperties.getProperty("serverBaseUrl");
        String serviceUrl =
                new StringBuffer()
                .append(baseUrl)
                .append(HHTProperties.getProperty("productGroupSearch.serviceName"))
                .toString();

        IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
        String requestBody = requestRenderer.createRequestBody(params);

        // Failures are logged and rethrown to the caller; unlike product activation, no busy
        // cursor is shown here.
        try {
            InputStream responseStream = sendGetRequest(serviceUrl, requestBody);
            searchResults = (ProductSearchResults) parseResponse(new ProductGroupResponseDigester(), responseStream);
        } catch (Exception e) {
            log.error("An error occured communicating with the server", e);
            throw e;
        }

        return searchResults;
    }


    /**
     * Manual check: logs on with fixed credentials, runs one unbounded search with selection 1 and
     * only null filters, discards the result, and shuts log4j down on both the success and failure
     * paths.
     */
    public static void main(String[] args) {
        try {
            ILogonService logonService =
                    LogonServiceFactory.createLogonService();

            // Logon to system
            logonService.logon("7", "PASSWORD");

            IProductGroupService productGroupService = ProductGroupServiceFactory.createProductGroupServiceService();
            productGroupService.searchProductGroups(null, null, null, null, 1);
            LogManager.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.shutdown();
        }
    }
}//end ProductGroupService
