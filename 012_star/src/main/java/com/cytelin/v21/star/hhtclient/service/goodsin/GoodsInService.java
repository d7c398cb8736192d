package com.cytelin.v21.star.hhtclient.service.goodsin;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.star.hhtclient.framework.http.IRequestRenderer;
import com.cytelin.v21.star.hhtclient.framework.http.RequestRendererFactory;
import com.cytelin.v21.star.hhtclient.service.AbstractService;

import java.io.InputStream;
import java.util.Hashtable;

/**
 * Implementation class for the Goods In requests to the server
 */
public class GoodsInService extends AbstractService implements IGoodsInService {
    /**
     * Instances are obtained through GoodsInServiceFactory.
     */
    protected GoodsInService() {
    }

    /**
     * Make a request to the server to create a Goods In header
     *
     * @param supplierCode
     *            The supplier code of the delivery note
     * @param deliveryNoteNumber
     *            The delivery note number
     * @param deliveryDate
     *            The delivery datetime
     * @param orderNumber
     *            The order number, sent only if not null
     * @return the resulting GoodsInHeaderDTO of the transaction
     * @throws Exception
     *             handled by calling code.
     */
    public GoodsInHeaderDTO createGoodsInHeader(String supplierCode, String deliveryNoteNumber, String deliveryDate,
            String orderNumber) throws Exception {
        // Hashtable rejects null values with a NullPointerException. supplierCode,
        // deliveryNoteNumber and deliveryDate must therefore be non-null, or this fails before any
        // request is sent.
        Hashtable params = new Hashtable(4);
        params.put("supplierCode", supplierCode);
        params.put("deliveryNoteNumber", deliveryNoteNumber);
        params.put("deliveryDate", deliveryDate);
        // orderNumber is optional: a null leaves the parameter out of the request rather than
        // sending it empty.
        if(orderNumber != null)
        {
            params.put("orderNumber", orderNumber);
        }

        // The service URL is the base URL and the service name joined with no separator in
        // between, so any separator must be part of one of the two properties.
        String baseUrl = HHTProperties.getProperty("serverBaseUrl");
        String serviceUrl = baseUrl + HHTProperties.getProperty("createGoodsInHeader.serviceName");
        IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();

        // The body is built outside the try, so a failure while rendering it is not logged here
        // and reaches the caller directly.
        String requestBody = requestRenderer.createRequestBody(params);

        try {
            InputStream responseStream = sendGetRequest(serviceUrl, requestBody);

            // The cast relies on GoodsInHeaderResponseDigester producing a GoodsInHeaderDTO;
            // pairing it with a different digester would throw ClassCastException.
            return (GoodsInHeaderDTO) parseResponse(new GoodsInHeaderResponseDigester(), responseStream);
        } catch (Exception e) {
            // The exception is logged and then rethrown unchanged, so the caller still receives
            // the original exception.
            log.error("An error occured communicating with the server", e);
            throw e;
        }
    }

    /**
     * Make a request to the server to create a goods in line item.
     *
     * @param goodsInHeaderPrimaryKey
     * @param deliveryPrimaryKey
     * @param searchSkuCode
     *            The SKU code of the delivery note line
     * @param receivedQty
     * @param receivedUnitDesc
     * @return the resulting GoodsInLineDTO of the transaction
     * @throws Exception
     *             handled by calling code.
     */
    public GoodsInLineDTO createGoodsInLine(String goodsInHeaderPrimaryKey, String deliveryPrimaryKey,
            String searchSkuCode, String receivedQty, String receivedUnitDesc) throws Exception {
        // All five values go into a Hashtable, so every one must be non-null here,
        // receivedUnitDesc included, unlike in updateGoodsInLine.
        Hashtable params = new Hashtable(5);
        params.put("goodsInHeaderPrimaryKey", goodsInHeaderPrimaryKey);
        params.put("deliveryPrimaryKey", deliveryPrimaryKey);
        // The SKU is sent under the parameter name productSku, whatever name it has here.
        params.put("productSku", searchSkuCode);
        params.put("qtyReceived", receivedQty);
        params.put("receivedUnitDesc", receivedUnitDesc);

        String baseUrl = HHTProperties.getProperty("serverBaseUrl");
        String serviceUrl = baseUrl + HHTProperties.getProperty("createGoodsInLine.serviceName");
        IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();

        String requestBody = requestRenderer.createRequestBody(params);

        try {
            InputStream responseStream = sendGetRequest(serviceUrl, requestBody);

            return (GoodsInLineDTO) parseResponse(new GoodsInLineResponseDigester(), responseStream);
        } catch (Exception e) {
            log.error("An error occured communicating with the server", e);
            throw e;
        }
    }

    /**
     * Make a request to the server to update a goods in line item.
     *
     * @param goodsInHeaderPrimaryKey
     * @param deliveryPrimaryKey
     * @param searchSkuCode
     *            The SKU code of the delivery note line
     * @param receivedQty
     * @param receivedUnitDesc
     * @return the resulting GoodsInLineDTO of the transaction
     * @throws Exception
     *             handled by calling code.
     */
    public GoodsInLineDTO updateGoodsInLine(String goodsInHeaderPrimaryKey, String deliveryPrimaryKey,
            String searchSkuCode, String receivedQty, String receivedUnitDesc) throws Exception {
        Hashtable params = new Hashtable(5);
        params.put("goodsInHeaderPrimaryKey", goodsInHeaderPrimaryKey);
        params.put("deliveryPrimaryKey", deliveryPrimaryKey);
        params.put("productSku", searchSkuCode);
        params.put("qtyReceived", receivedQty);
        // On update, receivedUnitDesc is the only optional value; a null leaves it out of the
        // request. The other four must be non-null.
        if(receivedUnitDesc != null)
        {
            params.put("receivedUnitDesc", receivedUnitDesc);
        }

        String baseUrl = HHTProperties.getProperty("serverBaseUrl");
        String serviceUrl = baseUrl + HHTProperties.getProperty("updateGoodsInLine.serviceName");
        IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();

        String requestBody = requestRenderer.createRequestBody(params);

        try {
            InputStream responseStream = sendGetRequest(serviceUrl, requestBody);

            return (GoodsInLineDTO) parseResponse(new GoodsInLineResponseDigester(), responseStream);
        } catch (Exception e) {
            log.error("An error occured communicating with the server", e);
            throw e;
        }
    }

    /**
     * Make a request to the server to perform a search in the backing store
     *
     * @param goodsInHeaderPrimaryKey
     * @param productSku
     * @return the resulting GoodsInLineSearchResults object with the results of the transaction
     * @throws Exception
     */
    public GoodsInLineSearchResults goodsInLineSearch(String goodsInHeaderPrimaryKey, String productSku)
            throws Exception {
        // Both values are required, because a null would make Hashtable.put throw before any
        // request is sent.
        Hashtable params = new Hashtable(2);
        params.put("goodsInHeaderPrimaryKey", goodsInHeaderPrimaryKey);
        params.put("productSku", productSku);

        String baseUrl = HHTProperties.getProperty("serverBaseUrl");
        String serviceUrl = baseUrl + HHTProperties.getProperty("goodsInLineSearch.serviceName");
        IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();

        String requestBody = requestRenderer.createRequestBody(params);

        try {
            InputStream responseStream = sendGetRequest(serviceUrl, requestBody);

            return (GoodsInLineSearchResults) parseResponse(new GoodsInLineSearchResponseDigester(), responseStream);
        } catch (Exception e) {
            log.error("An error occured communicating with the server", e);
            throw e;
        }
    }

    /**
     * Make a request to the server to perform a search in the backing store
     *
     * @param goodsInNumber
     * @param supplierCode
     * @param start
     * @param size
     *            -1 leaves the size out of the request
     * @return the resulting GoodsInNoteSearchResults object with the results of the transaction
     * @throws Exception
     */
    public GoodsInNoteSearchResults searchGoodsInNotes(String goodsInNumber, String supplierCode, int start, int size)
            throws Exception {
        Hashtable params = new Hashtable(4);
        // Both filters are optional, and a null drops that filter from the request entirely.
        if (goodsInNumber != null)
        {
            params.put("goodsInNumber", goodsInNumber);
        }

        if (supplierCode != null)
        {
            params.put("supplierCode", supplierCode);
        }
        // start is always sent as decimal text, so a start of 20 becomes "20".
        params.put("start", "" + start);
        // Only exactly -1 omits the size. Any other value, including other negative numbers, is
        // sent as given; for example, a size of 10 becomes "10".
        if (size != -1)
        {
            params.put("size", "" + size);
        }
        String baseUrl = HHTProperties.getProperty("serverBaseUrl");
        String serviceUrl = baseUrl + HHTProperties.getProperty("goodsInSearch.serviceName");
        IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();

        String requestBody = requestRenderer.createRequestBody(params);
        try {
            InputStream responseStream = sendGetRequest(serviceUrl, requestBody);

            // The cast depends on GoodsInSearchResponseDigester, which always returns a
            // GoodsInNoteSearchResults for a document.
            return (GoodsInNoteSearchResults) parseResponse(new GoodsInSearchResponseDigester(), responseStream);
        } catch (Exception e) {
            log.error("An error occured communicating with the server", e);
            throw e;
        }

    }
}
