/*
 * Searches the server for suppliers by text and search type, optionally limited to a block of
 * rows. The two-argument searchSuppliers passes -1 for start and size. The four-argument form
 * renders the form-encoded request, sends it to serverBaseUrl joined with the
 * supplierSearch.serviceName property, and parses the reply with SupplierSearchResponseDigester.
 * Failures are logged and rethrown rather than turned into null.
 */
package com.cytelin.v21.star.hhtclient.service.supplier;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.star.hhtclient.framework.http.IRequestRenderer;
import com.cytelin.v21.star.hhtclient.framework.http.RequestRendererFactory;
import com.cytelin.v21.star.hhtclient.service.AbstractService;
import com.cytelin.v21.star.hhtclient.service.logon.ILogonService;
import com.cytelin.v21.star.hhtclient.service.logon.LogonServiceFactory;
import java.util.Iterator;

import java.io.InputStream;
import java.util.Hashtable;

import org.apache.log4j.LogManager;

/**
 * A service that queries the server for suppliers matching a search text.
 */

public class SupplierSearchService extends AbstractService implements ISupplierSearchService {

    /**
     * The constructor is protected, so code outside the package and subclasses obtains the
     * instance from SupplierSearchServiceFactory.
     */
    protected SupplierSearchService() {
    }

    public SupplierSearchResults searchSuppliers(final String supplierName, final int searchType)
            throws Exception {
        return searchSuppliers(supplierName, searchType, -1, -1);
    }

    public SupplierSearchResults searchSuppliers(final String supplierName, final int searchType, final int start,
                                                 final int size)
            throws Exception {

        Hashtable params = new Hashtable(1);
        params.put("search", supplierName);
        params.put("selection", "" + searchType);
        // Only -1 means omit; any other value, including other negatives, is sent. For example,
        // start 20 and size 10 add start "20" and size "10" to the parameters.
        if (start != -1) {
            params.put("start", "" + start);
        }
        if (size != -1) {
            params.put("size", "" + size);
        }

        final String baseUrl = HHTProperties.getProperty("serverBaseUrl");
        final String requestUrl = new StringBuffer().append(baseUrl).append(
                HHTProperties.getProperty("supplierSearch.serviceName")).toString();
        final IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
        final String requestString = requestRenderer.createRequestBody(params);
        InputStream inputStream;

        try {
            inputStream = sendGetRequest(requestUrl, requestString);
            return (SupplierSearchResults) parseResponse(new SupplierSearchResponseDigester(), inputStream);
        } catch (Exception e) {
            log.error("An error occured communicating with the server", e);
            // The exception reaches the caller unchanged, so unlike the stock count services there
            // is no null return and no networkError call here.
            throw e;
        }
    }


    /**
     * For testing stand alone
     *
     * @param args not used
     */
    public static void main(final String[] args) {
        try {
            // Logs on, then searches with empty text and search type 1 and prints each returned
            // DTO. Both the normal path and the error path call LogManager.shutdown.
            final ILogonService logonService = LogonServiceFactory.createLogonService();
            logonService.logon("9", "9999");

            final ISupplierSearchService supplierSearchService =
                    SupplierSearchServiceFactory.createSupplierSearchService();
            Iterator i = supplierSearchService.searchSuppliers("", 1, -1, -1).getRecords().iterator();
            while (i.hasNext()) {
                final SupplierSearchDTO dto = (SupplierSearchDTO) i.next();
                System.out.println(dto.toString());
            }
            LogManager.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.shutdown();
        }
    }
}
