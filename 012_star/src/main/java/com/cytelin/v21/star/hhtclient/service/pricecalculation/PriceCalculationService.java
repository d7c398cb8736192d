package com.cytelin.v21.star.hhtclient.service.pricecalculation;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.hhtclient.framework.http.IRequestRenderer;
import com.cytelin.v21.star.hhtclient.framework.http.RequestRendererFactory;
import com.cytelin.v21.star.hhtclient.service.AbstractService;

import java.io.InputStream;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Sends price calculation requests to the server and returns the parsed CalculatedPriceDTO.
 */
public class PriceCalculationService extends AbstractService implements IPriceCalculationService {
    /**
     * Log instance for this class.
     */
    private static final Logger log = Logger.getLogger(PriceCalculationService.class);

    /**
     * Default constructor is protected - user can not instantiate this class.
     * Use PriceCalculationServiceFactory class instead.
     */
    protected PriceCalculationService() {

    }

    /**
     * {@inheritDoc}
     */
    public CalculatedPriceDTO calculatePrices(String sku, String sellingCode, String price, String margin) throws Exception {
        // The SKU form passes null for both ids, so no id parameters are sent.
        return calculatePrices(sku, null, sellingCode, null, price, margin);
    }
    /**
     * {@inheritDoc}
     */    
    public CalculatedPriceDTO calculatePrices(PrimaryKey productId, PrimaryKey sellingCodeId, String price, String margin) throws Exception {
        // The id form passes null for SKU and selling code, so only the ids identify the product.
        return calculatePrices(null, productId, null, sellingCodeId, price, margin);
    }
    
    /**
     * Calculates prices for a given SKU, selling code and unit price.
     *
     * @param sku        SKU of the product for which prices should be calculated.
     * @param productId  product id
     * @param sellingCode selling code (PLU)
     * @param sellingCodeId id of the selling code   
     * @param price new price
     * @param margin new margin   
     *
     * @return a valid {@link CalculatedPriceDTO} instance.
     */
    protected CalculatedPriceDTO calculatePrices(String sku, PrimaryKey productId, String sellingCode, PrimaryKey sellingCodeId, String price, String margin) throws Exception {
        // The finally block below hides this cursor on every path, including failures.
        BusyCursor.showBusyCursor();
        // Null arguments are left out of the request rather than sent as empty values. The
        // capacity of 2 is only a starting size and grows as parameters are added.
        Hashtable params = new Hashtable(2);
        if (sku != null) {
            params.put("sku", sku);
        }
        if (productId != null) {
            params.put("productId", productId.getStringRepresentation());
        }
        if (sellingCode != null) {
            params.put("sellingCode", sellingCode);
        }
        if (sellingCodeId != null) {
            params.put("sellingCodeId", sellingCodeId.getStringRepresentation());
        }
        if (price != null) {
            params.put("price", price);
        }
        if (margin != null) {
            params.put("margin", margin);
        }            
        String baseUrl = HHTProperties.getProperty("serverBaseUrl");
        // The service name is appended directly to the base URL, so any separator must be part of
        // one of the two properties.
        String serviceUrl = baseUrl + HHTProperties.getProperty("priceCalculation.serviceName");
        IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();

        String requestBody = requestRenderer.createRequestBody(params);

        try {
            //Send the request and store the response
            InputStream responseStream = sendGetRequest(serviceUrl, requestBody);
            // PriceCalculationResponseDigester yields null for a response without a
            // requestResponse element.
            return (CalculatedPriceDTO) parseResponse(new PriceCalculationResponseDigester(), responseStream);
        } catch (Exception e) {
            // The exception is logged here and rethrown unchanged, so callers still see the
            // original exception.
            log.error("An error occured communicating with the server", e);
            throw e;
        } finally {
            BusyCursor.hideBusyCursor();
        }
    }
}
