/*
 * Fetches stock count review data from the server or reports a selected product detail to it. Both
 * request methods show the busy cursor and build a form-encoded body whose action parameter names
 * the operation. They send it through the inherited sendGetRequest to serverBaseUrl joined with
 * the stockCountReview.serviceName property, then parse the reply with
 * StockCountReviewResponseDigester. Once the try is reached, the finally blocks hide the cursor on
 * both success and failure, so each show is paired with a hide.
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

public class StockCountReviewService extends AbstractService implements IStockCountReviewService {


    public StockCountReviewService() {

    }


    /**
     * The body is empty, so calling it sends no request and changes no state.
     */
    public void continueProductDetail() {

    }


    public SearchResults fetchStockLine() {

        log.info("entered the fetchStockLine method");

        BusyCursor.showBusyCursor();

        //Prepare the request url and parameters
        final Hashtable params = new Hashtable(2);
        params.put("action", "fetchStockLine");

        SearchResults results = new SearchResults();

        final String baseUrl = HHTProperties.getProperty("serverBaseUrl");
        final String requestUrl = new StringBuffer().append(baseUrl).append(HHTProperties.getProperty("stockCountReview.serviceName")).toString();



        //Set up the request parameters
        IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();

        final String requestString = requestRenderer.createRequestBody(params);
        InputStream inputStream;

        try {
            inputStream = sendGetRequest(requestUrl, requestString);
            // Any failure here lands in the catch, including a reply whose parsed result fails the
            // cast to SearchResults, and the method then returns null, so callers must check for
            // null.
            results = (SearchResults) parseResponse(new StockCountReviewResponseDigester(), inputStream);
            return results;
        } catch (Exception e) {
            log.error("An error occured communicating with the server", e);
            VHUtils.networkError(e);
            return null;
        } finally {
            BusyCursor.hideBusyCursor();
        }


    }


    public void selectProductDetail(int selected) {

        log.info("entered the selectProductDetail method");

        BusyCursor.showBusyCursor();

        //Prepare the request url and parameters

        final Hashtable params = new Hashtable(2);
        params.put("action", "selectProductDetail");
        // The selected index is sent as decimal text, so 3 travels as the string "3".
        params.put("selected", String.valueOf(selected));

        SearchResults results = new SearchResults();

        final String baseUrl = HHTProperties.getProperty("serverBaseUrl");
        final String requestUrl = new StringBuffer().append(baseUrl).append(HHTProperties.getProperty("stockCountReview.serviceName")).toString();

        //Set up the request parameters
        IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();


        final String requestString = requestRenderer.createRequestBody(params);
        InputStream inputStream;

        try {
            inputStream = sendGetRequest(requestUrl, requestString);
            results = (SearchResults) parseResponse(new StockCountReviewResponseDigester(), inputStream);
            // Nothing is returned on either path, so callers cannot tell success from failure
            // through this method. A failure is only logged and passed to VHUtils.networkError.
            return;
        } catch (Exception e) {
            log.error("An error occured communicating with the server", e);
            VHUtils.networkError(e);
            return;
        } finally {
            BusyCursor.hideBusyCursor();
        }


    }


}
