/*
 * Sends a product activation to the server and returns the status it replies with. activateProduct
 * puts the parameters into a form body and builds the URL from the configured base URL and service
 * name. It then issues a GET through the inherited request methods and hands the reply to
 * ProductActivationResponseDigester. A busy cursor is shown for the whole exchange and hidden once
 * it ends.
 */
package com.cytelin.v21.star.hhtclient.service.productactivation;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.star.hhtclient.framework.http.IRequestRenderer;
import com.cytelin.v21.star.hhtclient.framework.http.RequestRendererFactory;
import com.cytelin.v21.star.hhtclient.service.AbstractService;

import java.io.InputStream;
import java.util.Hashtable;

import org.apache.log4j.Logger;

public class ProductActivationService extends AbstractService implements IProductActivationService {
    static Class productActivationServiceClass;
    private static final Logger log = Logger.getLogger(productActivationServiceClass == null ? productActivationServiceClass = loadClass("com.cytelin.v21.star.hhtclient.service.productactivation.ProductActivationService") : productActivationServiceClass);

    protected ProductActivationService() {
    }

    /**
     * @throws Exception
     * @see com.cytelin.v21.star.hhtclient.service.productactivation.IProductActivationService#activateProduct(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    public RequestStatus activateProduct(String sku, String plu, String newPrice, String newMargin) throws Exception {
        RequestStatus valReq = null;
        BusyCursor.showBusyCursor();

        // Hashtable rejects null values, so a null sku throws NullPointerException here, before
        // any request is made; the optional values are simply left out when null.
        Hashtable params = new Hashtable(2);
        params.put("productSku", sku);
        if (plu != null)
            params.put("sellingCode", plu);
        if (newPrice != null)
            params.put("newPrice", newPrice);
        if (newMargin != null)
            params.put("newMargin", newMargin);

        String baseUrl = HHTProperties.getProperty("serverBaseUrl");
        // The service name is appended straight onto the base URL, so any separator between them
        // has to come from the configured values.
        String serviceUrl = new StringBuffer().append(baseUrl).append(HHTProperties.getProperty("productactivation.serviceName")).toString();

        IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
        String requestBody = requestRenderer.createRequestBody(params);

        try {
            InputStream responseStream = sendGetRequest(serviceUrl, requestBody);
            valReq = (RequestStatus) parseResponse(new ProductActivationResponseDigester(), responseStream);
        } catch (Exception e) {
            log.error("An error occured communicating with the server", e);
            // The failure is logged and rethrown unchanged, so callers still see it; valReq is
            // returned only after a reply has been parsed.
            throw e;
        } finally {
            // Runs on success and failure alike, so the cursor shown before the request is cleared
            // once the exchange is attempted.
            BusyCursor.hideBusyCursor();
        }

        return valReq;
    }

    // Lazily resolves the class used to name the logger.
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
}//end ProductActivationService
