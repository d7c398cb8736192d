/*
 * Client calls for the product detail steps of a stock count. Each networked method puts an
 * "action" name and its arguments into a Hashtable, renders it with the form request renderer, and
 * sends it as a GET request to the server base URL joined with the configured service name. The
 * reply is parsed with a response digester. Cancel, confirm and enter-details read the reply with
 * StockCountRequestStatusResponseDigester and return one RequestStatus. Product queries use
 * StockCountProductDetailResponseDigester and either return the SearchResults or read one flag
 * from the single returned StockCountProductDetailDTO. The busy cursor is shown before the request
 * and hidden in a finally block, so a failed request still clears it.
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

import org.apache.log4j.Logger;

/**
 * Holds no instance state apart from the static logger; every call builds its own parameters,
 * renderer and results, so calls do not depend on one another.
 */
public class StockCountProductDetailService extends AbstractService implements IStockCountProductDetailService {
	private static final Logger log = Logger.getLogger(StockCountProductDetailService.class);

	/**
	 * Sends only the action key, with no form or product values. Returns the server's
	 * RequestStatus when exactly one record is parsed; otherwise it returns a status with code 1
	 * and a description, so the result is never null.
	 */
	public RequestStatus cancelStockCount() {
		log.info("entered the cancelStockCount service method");
		// This default object is returned when the reply holds zero or several records, or when
		// the call fails; in those cases its code is set to 1.
		RequestStatus dto = new RequestStatus();
		BusyCursor.showBusyCursor();
		// The capacity of 1 is only an initial size hint for the single "action" entry.
		Hashtable params = new Hashtable(1);
		params.put("action", "cancelStockCount");

		// prepare the search results object
		SearchResults sr = new SearchResults();

		String baseUrl = HHTProperties.getProperty("serverBaseUrl");
		// Plain concatenation with no separator added, so the base URL and service name must
		// together form the full path. The same property pair is read by every networked method
		// here.
		String servicePath = new StringBuffer().append(baseUrl).append(HHTProperties.getProperty("stockCountProductDetail.serviceName")).toString();

		String params2 = null;

		// The renderer turns the Hashtable into a single string that is passed as the parameter
		// argument of sendGetRequest.
		IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
		// call abstract method to create request body
		params2 = requestRenderer.createRequestBody(params);

		try {
			// send get request
			InputStream is = this.sendGetRequest(servicePath, params2);

			// The digester turns each "errors" element into a RequestStatus, reading errorCode as
			// an int and errorDescription as text.
			sr = (SearchResults) parseResponse(new StockCountRequestStatusResponseDigester(), is);

			// Exactly one record is required. A reply with two "errors" elements is treated the
			// same as an empty reply and gives code 1, "No results returned".
			if (sr.getRecords().size() == 1) {
				dto = (RequestStatus) sr.getRecords().get(0);
			} else {
				dto.setStatusCode(1);
				dto.setStatusDescription("No results returned");
			}
		} catch (Exception ex) {
			// This catch covers send, parse and cast failures. The error is logged and passed to
			// VHUtils.networkError, and the caller gets code 1 instead of an exception.
			log.error("An error occured communicating with the server", ex);
			VHUtils.networkError(ex);
			dto.setStatusCode(1);
			dto.setStatusDescription("An error occured communicating with the server.");
		} finally {
			BusyCursor.hideBusyCursor();
		}

		return dto;
	}

	/**
	 * Same flow as cancelStockCount, differing only in the action value; the result rules are
	 * identical.
	 */
	public RequestStatus confirmStockCount() {
		log.info("entered the confirmStockCount service method");
		RequestStatus dto = new RequestStatus();
		BusyCursor.showBusyCursor();
		Hashtable params = new Hashtable(1);
		params.put("action", "confirmStockCount");

		// prepare the search results object
		SearchResults sr = new SearchResults();

		String baseUrl = HHTProperties.getProperty("serverBaseUrl");
		String servicePath = new StringBuffer().append(baseUrl).append(HHTProperties.getProperty("stockCountProductDetail.serviceName")).toString();

		String params2 = null;

		IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
		// call abstract method to create request body
		params2 = requestRenderer.createRequestBody(params);

		try {
			// send get request
			InputStream is = this.sendGetRequest(servicePath, params2);

			sr = (SearchResults) parseResponse(new StockCountRequestStatusResponseDigester(), is);

			if (sr.getRecords().size() == 1) {
				dto = (RequestStatus) sr.getRecords().get(0);
			} else {
				dto.setStatusCode(1);
				dto.setStatusDescription("No results returned");
			}
		} catch (Exception ex) {
			log.error("An error occured communicating with the server", ex);
			VHUtils.networkError(ex);
			dto.setStatusCode(1);
			dto.setStatusDescription("An error occured communicating with the server.");
		} finally {
			BusyCursor.hideBusyCursor();
		}

		return dto;
	}

	/**
	 * All six values are sent as given, with no checks on the client. Because Hashtable.put throws
	 * NullPointerException for a null value, any null argument fails here before any request is
	 * sent.
	 */
	public RequestStatus enterProductDetails(String productCode, String orguCode, String qty, String unit, String category, String condition) {
		log.info("entered the enterProductDetails service method");
		RequestStatus dto = new RequestStatus();
		BusyCursor.showBusyCursor();
		// Capacity 7 matches the seven keys put below.
		Hashtable params = new Hashtable(7);
		params.put("action", "enterProductDetails");
		params.put("productCode", productCode);
		params.put("orguCode", orguCode);
		params.put("qty", qty);
		params.put("unit", unit);
		params.put("category", category);
		params.put("condition", condition);

		// prepare the search results object
		SearchResults sr = new SearchResults();

		String baseUrl = HHTProperties.getProperty("serverBaseUrl");
		String servicePath = new StringBuffer().append(baseUrl).append(HHTProperties.getProperty("stockCountProductDetail.serviceName")).toString();

		String params2 = null;

		IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
		// call abstract method to create request body
		params2 = requestRenderer.createRequestBody(params);

		try {
			// send get request
			InputStream is = this.sendGetRequest(servicePath, params2);

			sr = (SearchResults) parseResponse(new StockCountRequestStatusResponseDigester(), is);

			if (sr.getRecords().size() == 1) {
				dto = (RequestStatus) sr.getRecords().get(0);
			} else {
				dto.setStatusCode(1);
				dto.setStatusDescription("No results returned");
			}
		} catch (Exception ex) {
			log.error("An error occured communicating with the server", ex);
			VHUtils.networkError(ex);
			dto.setStatusCode(1);
			dto.setStatusDescription("An error occured communicating with the server.");
		} finally {
			BusyCursor.hideBusyCursor();
		}

		return dto;
	}

	/**
	 * Returns the digested SearchResults, or null on any failure, so callers must tell null
	 * (failure) apart from results with no records.
	 */
	public SearchResults getStockCountProduct(String productCode, String orguCode) {
		log.info("entered the getStockCountProduct service method");
		BusyCursor.showBusyCursor();
		Hashtable params = new Hashtable(3);
		params.put("action", "getStockCountProduct");
		params.put("productCode", productCode);
		params.put("orguCode", orguCode);

		// prepare the search results object
		SearchResults sr = new SearchResults();

		String baseUrl = HHTProperties.getProperty("serverBaseUrl");
		String servicePath = new StringBuffer().append(baseUrl).append(HHTProperties.getProperty("stockCountProductDetail.serviceName")).toString();

		String params2 = null;

		IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
		// call abstract method to create request body
		params2 = requestRenderer.createRequestBody(params);

		try {
			// send get request
			log.info("sending the request to the server");
			InputStream is = this.sendGetRequest(servicePath, params2);
			log.info("parsing the results");
			// The parser runs after the request has been sent, and it reads from the returned
			// stream.
			sr = (SearchResults) parseResponse(new StockCountProductDetailResponseDigester(), is);
		} catch (Exception ex) {
			log.error("An error occured communicating with the server", ex);
			VHUtils.networkError(ex);
			sr = null;
		} finally {
			BusyCursor.hideBusyCursor();
		}
		return sr;
	}

	/**
	 * Answers true for any formId, including null, without contacting the server.
	 */
	public boolean isAllProductsCounted(java.lang.String formId) {
		return true;
	}

	/**
	 * Returns the flag of the single returned record. If the reply holds zero or several records,
	 * the flag of the fresh DTO built below is returned instead. A failure also returns false, so
	 * "not counted" and "call failed" look the same to the caller.
	 */
	public boolean isProductCounted(String productCode, String orguCode) {
		log.info("entered the isProductCounted service method");
		// This fallback DTO is used when the reply does not hold exactly one record.
		StockCountProductDetailDTO dto = new StockCountProductDetailDTO();
		BusyCursor.showBusyCursor();
		Hashtable params = new Hashtable(3);
		params.put("action", "isProductCounted");
		params.put("productCode", productCode);
		params.put("orguCode", orguCode);

		// prepare the search results object
		SearchResults sr = new SearchResults();

		String baseUrl = HHTProperties.getProperty("serverBaseUrl");
		String servicePath = new StringBuffer().append(baseUrl).append(HHTProperties.getProperty("stockCountProductDetail.serviceName")).toString();

		String params2 = null;

		IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
		// call abstract method to create request body
		params2 = requestRenderer.createRequestBody(params);

		try {
			// send get request
			InputStream is = this.sendGetRequest(servicePath, params2);

			sr = (SearchResults) parseResponse(new StockCountProductDetailResponseDigester(), is);

			if (sr.getRecords().size() == 1) {
				dto = (StockCountProductDetailDTO) sr.getRecords().get(0);
			}
		} catch (Exception ex) {
			log.error("An error occured communicating with the server", ex);
			VHUtils.networkError(ex);
			// Returning from the catch still runs the finally block, so the cursor is hidden
			// before false is returned.
			return false;
		} finally {
			BusyCursor.hideBusyCursor();
		}
		return dto.isProductCounted();
	}

	/**
	 * Same request shape as isProductCounted with a different action. It returns the
	 * not-on-template flag of the single record, the fallback DTO's flag when no single record is
	 * parsed, or false on failure.
	 */
	public boolean isProductNotOnTemplate(String productCode, String orguCode) {
		log.info("entered the isProductNotOnTemplate service method");
		StockCountProductDetailDTO dto = new StockCountProductDetailDTO();
		BusyCursor.showBusyCursor();
		Hashtable params = new Hashtable(3);
		params.put("action", "isProductNotOnTemplate");
		params.put("productCode", productCode);
		params.put("orguCode", orguCode);

		// prepare the search results object
		SearchResults sr = new SearchResults();

		String baseUrl = HHTProperties.getProperty("serverBaseUrl");
		String servicePath = new StringBuffer().append(baseUrl).append(HHTProperties.getProperty("stockCountProductDetail.serviceName")).toString();

		String params2 = null;

		IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
		// call abstract method to create request body
		params2 = requestRenderer.createRequestBody(params);

		try {
			// send get request
			InputStream is = this.sendGetRequest(servicePath, params2);

			sr = (SearchResults) parseResponse(new StockCountProductDetailResponseDigester(), is);

			if (sr.getRecords().size() == 1) {
				dto = (StockCountProductDetailDTO) sr.getRecords().get(0);
			}
		} catch (Exception ex) {
			log.error("An error occured communicating with the server", ex);
			VHUtils.networkError(ex);
			return false;
		} finally {
			BusyCursor.hideBusyCursor();
		}
		return dto.isProductNotOnTemplate();
	}

	/**
	 * Same pattern again, for the weight-configured flag. A failure gives false, the same value as
	 * "not configured".
	 */
	public boolean isProductWeightConfigured(String productCode, String orguCode) {
        log.info("entered the isProductWeightConfigured service method");
        StockCountProductDetailDTO dto = new StockCountProductDetailDTO();
        BusyCursor.showBusyCursor();
        Hashtable params = new Hashtable(3);
        params.put("action", "isProductWeightConfigured");
        params.put("productCode", productCode);
        params.put("orguCode", orguCode);
         
        // prepare the search results object
        SearchResults sr = new SearchResults();

        String baseUrl = HHTProperties.getProperty("serverBaseUrl");
        String servicePath = new StringBuffer().append(baseUrl).append(HHTProperties.getProperty("stockCountProductDetail.serviceName")).toString();

        String params2 = null;

        IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
        // call abstract method to create request body
        params2 = requestRenderer.createRequestBody(params);

		try {
			// send get request
			InputStream is = this.sendGetRequest(servicePath, params2);
			
			sr = (SearchResults) parseResponse(new StockCountProductDetailResponseDigester(), is);
			
			if (sr.getRecords().size () == 1) {
				dto = (StockCountProductDetailDTO) sr.getRecords().get(0);
			}
        } catch (Exception ex) {
            log.error ("An error occured communicating with the server", ex);
            VHUtils.networkError(ex);
            return false;
        } finally {
          BusyCursor.hideBusyCursor();
       }
        return dto.isProductWeightConfigured();
    }

    /**
     * Sends eight keys, including the boolean sent as text, and returns the digested
     * SearchResults, or null on failure. The client does not read a yes or no here, so the caller
     * must inspect the records for the verdict.
     */
    public SearchResults isQtyValidForProduct(String productCode, String orguCode, String qty, String unit, String category, String condition, boolean updatingProduct) {
        log.info("entered the isQtyValidForProduct service method");
        BusyCursor.showBusyCursor();
        // The capacity of 3 is only a hint; the table grows to hold the eight entries put below.
        Hashtable params = new Hashtable(3);
        params.put("action", "isQtyValidForProduct");
        params.put("productCode", productCode);
        params.put("orguCode", orguCode);
        params.put("qty", qty);
        params.put("unit", unit);
        params.put("category", category);
        params.put("condition", condition);
        // Hashtable values must be objects, so the boolean is sent as the string "true" or
        // "false". For example, updatingProduct=false gives the pair updatingProduct=false in the
        // rendered parameters.
        if (updatingProduct)
        	params.put("updatingProduct", "true");
        else
        	params.put("updatingProduct", "false");
         
        // prepare the search results object
        SearchResults sr = new SearchResults();

        String baseUrl = HHTProperties.getProperty("serverBaseUrl");
        String servicePath = new StringBuffer().append(baseUrl).append(HHTProperties.getProperty("stockCountProductDetail.serviceName")).toString();

        String params2 = null;

        IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
        // call abstract method to create request body
        params2 = requestRenderer.createRequestBody(params);

		try {
			// send get request
			InputStream is = this.sendGetRequest(servicePath, params2);
			
			sr = (SearchResults) parseResponse(new StockCountProductDetailResponseDigester(), is);
			
        } catch (Exception ex) {
            log.error ("An error occured communicating with the server", ex);
            VHUtils.networkError(ex);
            sr = null;
        } finally {
          BusyCursor.hideBusyCursor();
       }
        return sr;
    }

	/**
	 * Answers true for any formId without a server call.
	 */
	public boolean isStockCountByTemplate(String formId) {
		return true;
	}

	/**
	 * Reads the unknown-product flag from the single returned record. It falls back to the fresh
	 * DTO's flag when the reply holds zero or several records, and returns false on failure.
	 */
	public boolean isProductUnknown(String productCode, String orguCode) {
		log.info("entered the isProductUnknown service method");
		StockCountProductDetailDTO dto = new StockCountProductDetailDTO();
		BusyCursor.showBusyCursor();
		Hashtable params = new Hashtable(3);
		params.put("action", "isProductUnknown");
		params.put("productCode", productCode);
		params.put("orguCode", orguCode);

		// prepare the search results object
		SearchResults sr = new SearchResults();

		String baseUrl = HHTProperties.getProperty("serverBaseUrl");
		String servicePath = new StringBuffer().append(baseUrl).append(HHTProperties.getProperty("stockCountProductDetail.serviceName")).toString();

		String params2 = null;

		IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
		// call abstract method to create request body
		params2 = requestRenderer.createRequestBody(params);

		try {
			// send get request
			InputStream is = this.sendGetRequest(servicePath, params2);

			sr = (SearchResults) parseResponse(new StockCountProductDetailResponseDigester(), is);

			if (sr.getRecords().size() == 1) {
				dto = (StockCountProductDetailDTO) sr.getRecords().get(0);
			}
		} catch (Exception ex) {
			log.error("An error occured communicating with the server", ex);
			VHUtils.networkError(ex);
			return false;
		} finally {
			BusyCursor.hideBusyCursor();
		}
		return dto.isProductUnknown();
	}

	/**
	 * orguCode is optional. When it is null, only the action is sent and the server decides what
	 * to return; the reply is passed back as SearchResults, or as null on failure.
	 */
	public SearchResults populateProduct(String orguCode) {
		log.info("entered the populateProduct service method: " + orguCode);
		BusyCursor.showBusyCursor();
		Hashtable params = new Hashtable(3);
		params.put("action", "populateProduct");

		// This check is needed because Hashtable.put would throw NullPointerException for a null
		// value.
		if (orguCode != null) {
			params.put("orguCode", orguCode);
		}

		// prepare the search results object
		SearchResults sr = new SearchResults();

		String baseUrl = HHTProperties.getProperty("serverBaseUrl");
		String servicePath = new StringBuffer().append(baseUrl).append(HHTProperties.getProperty("stockCountProductDetail.serviceName")).toString();

		String params2 = null;

		IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
		// call abstract method to create request body
		params2 = requestRenderer.createRequestBody(params);

		try {
			// send get request
			InputStream is = this.sendGetRequest(servicePath, params2);

			sr = (SearchResults) parseResponse(new StockCountProductDetailResponseDigester(), is);
		} catch (Exception ex) {
			log.error("An error occured communicating with the server", ex);
			VHUtils.networkError(ex);
			// Null signals failure to the caller. A reply with no records still arrives as a
			// non-null SearchResults.
			sr = null;
		} finally {
			BusyCursor.hideBusyCursor();
		}
		return sr;
	}
}
