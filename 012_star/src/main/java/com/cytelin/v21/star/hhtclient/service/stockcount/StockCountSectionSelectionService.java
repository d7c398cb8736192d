/*
 * Sends two kinds of request to the stock count section selection service. searchSections sends a
 * searchSections action with a location id and returns the parsed sections. createSession sends a
 * createSession action carrying hardware, user, form, location and section values and reports the
 * outcome as a RequestStatus. Both go through the inherited sendGetRequest to serverBaseUrl joined
 * with the stockCountSectionSelection.serviceName property, and both keep the busy cursor shown
 * until a finally block hides it. Search replies are parsed by
 * StockCountSectionSelectionResponseDigester and session replies by
 * StockCountRequestStatusResponseDigester.
 */
package com.cytelin.v21.star.hhtclient.service.stockcount;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.framework.http.IRequestRenderer;
import com.cytelin.v21.star.hhtclient.framework.http.RequestRendererFactory;
import com.cytelin.v21.star.hhtclient.service.AbstractService;

import java.io.InputStream;
import java.util.Hashtable;

public class StockCountSectionSelectionService extends AbstractService implements IStockCountSectionSelectionService {


    public StockCountSectionSelectionService() {

    }


    public SearchResults searchSections(String location) {

        log.info("entered the searchSections method");

        BusyCursor.showBusyCursor();

        //Prepare the request url and parameters
        final Hashtable params = new Hashtable(2);
        params.put("action", "searchSections");
        // Hashtable refuses null values, so location must be non-null or put throws
        // NullPointerException before any request is made.
        params.put("locationId", location);

        SearchResults results = new SearchResults();

        final String baseUrl = HHTProperties.getProperty("serverBaseUrl");
        final String requestUrl = new StringBuffer().append(baseUrl).append(HHTProperties.getProperty("stockCountSectionSelection.serviceName")).toString();

        IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();

        // Set up the request parameters
        final String requestString = requestRenderer.createRequestBody(params);
        InputStream inputStream;

        try {
            inputStream = sendGetRequest(requestUrl, requestString);
            results = (SearchResults) parseResponse(new StockCountSectionSelectionResponseDigester(), inputStream);
            // This runs inside the try, so if the parsed records are missing, the resulting
            // exception is handled like a network failure and null is returned.
            log.info("results size - " + results.getRecords().size());
            return results;

        } catch (Exception e) {
            log.error("An error occured communicating with the server", e);
            VHUtils.networkError(e);
            return null;
        } finally {
            BusyCursor.hideBusyCursor();
        }

    }

    public RequestStatus createSession(String hardwareId, String userName,
                                       String formId, String location, String section) {

        log.info("entered the createSession method");

        BusyCursor.showBusyCursor();


        RequestStatus requestStatus = new RequestStatus();

        //Prepare the request url and parameters
        final Hashtable params = new Hashtable(4);
        params.put("action", "createSession");
        params.put("hardwareId", hardwareId);
        params.put("userName", userName);
        params.put("formId", formId);
        params.put("locationId", location);
        // Each argument becomes a Hashtable value, so none of the five may be null.
        params.put("sectionId", section);

        SearchResults results = new SearchResults();

        final String baseUrl = HHTProperties.getProperty("serverBaseUrl");
        final String requestUrl = new StringBuffer().append(baseUrl).append(HHTProperties.getProperty("stockCountSectionSelection.serviceName")).toString();

        IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();


        // Set up the request parameters
        final String requestString = requestRenderer.createRequestBody(params);
        InputStream inputStream;

        try {
            inputStream = sendGetRequest(requestUrl, requestString);
            results = (SearchResults) parseResponse(new StockCountRequestStatusResponseDigester(), inputStream);


            // Only a reply with exactly one record is taken as the status. Zero or several records
            // yield status code 1 with a fixed description, so this path still returns a
            // RequestStatus to inspect.
            if (results.getRecords().size() == 1) {
                requestStatus = (RequestStatus) results.getRecords().get(0);
            } else {
                requestStatus.setStatusCode(1);
                requestStatus.setStatusDescription("No results returned");
            }

            return requestStatus;
        } catch (Exception e) {
            log.error("An error occured communicating with the server", e);
            VHUtils.networkError(e);
            // Unlike searchSections, this path does not return null: the failure is recorded as
            // status code 1, and the object is returned after the finally block runs.
            requestStatus.setStatusCode(1);
            requestStatus.setStatusDescription("An error occured communicating with the server.");
        } finally {
            BusyCursor.hideBusyCursor();
        }


        return requestStatus;
    }


}
