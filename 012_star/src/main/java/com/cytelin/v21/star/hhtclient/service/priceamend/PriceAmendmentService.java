/*
 * Sends a price or margin change for one product to the server and returns the server's status
 * reply. amendPrice collects the non-null arguments into a parameter table, renders it into a
 * request body, sends it to a URL built from two HHTProperties entries, and parses the XML reply
 * with PriceAmendmentResponseDigester into a RequestStatus. A busy cursor is shown for the
 * duration of the call and hidden in the finally block whether the request succeeds or fails.
 */
package com.cytelin.v21.star.hhtclient.service.priceamend;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.star.hhtclient.framework.http.IRequestRenderer;
import com.cytelin.v21.star.hhtclient.framework.http.RequestRendererFactory;
import com.cytelin.v21.star.hhtclient.service.AbstractService;

import java.io.InputStream;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Price amendment service. This service allows a price change to be entered.
 * 
 *  
 */
public class PriceAmendmentService extends AbstractService implements IPriceAmendmentService {

    private final static Logger log = Logger.getLogger(PriceAmendmentService.class);

    protected PriceAmendmentService() {
        super();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cytelin.v21.star.hhtclient.service.priceamend.IPriceAmendmentService#amendPrice(java.lang.String,
     * java.lang.String, java.lang.String, java.lang.String)
     */
    public RequestStatus amendPrice(String sku, String sellingCode, String newPrice, String newMargin)
            throws Exception {

        BusyCursor.showBusyCursor();

        Hashtable params = new Hashtable(2);

        params.put("productSku", sku);
        // The optional values are added only when non-null because Hashtable rejects null values
        // with a NullPointerException; sku has no such check, so it must not be null.
        if (sellingCode != null) {
            params.put("sellingCode", sellingCode);
        }
        if (newPrice != null) {
            params.put("newPrice", newPrice);
        }
        if (newMargin != null) {
            params.put("newMargin", newMargin);
        }

        String baseUrl = HHTProperties.getProperty("serverBaseUrl");
        // The two properties are concatenated with no separator, so any slash between the base URL
        // and the service name must come from the property values themselves.
        String serviceUrl = baseUrl + HHTProperties.getProperty("priceAmend.serviceName");
        IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
        String requestBody = requestRenderer.createRequestBody(params);
        RequestStatus requestStatus = null;
        InputStream responseStream = null;

        try {
            responseStream = sendGetRequest(serviceUrl, requestBody);
            requestStatus = (RequestStatus)parseResponse(new PriceAmendmentResponseDigester(), responseStream);
        }
        catch (Exception ex) {
            log.error("An error occured communicating with the server", ex);
            throw ex; // re-raise the exception for handling in calling
            // class.
        }
        finally {
            BusyCursor.hideBusyCursor();
        }
        return requestStatus;
    }
}
