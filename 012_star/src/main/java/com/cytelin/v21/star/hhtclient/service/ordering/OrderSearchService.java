/*
 * Sends order header requests to the server and reads each XML reply through a digester. Each
 * method except the no-argument search builds a Hashtable of named values, appends a per-service
 * name property to serverBaseUrl, renders the values into a request body and sends it with
 * sendGetRequest. Search replies go to OrderSearchResponseDigester and single-header replies to
 * OrderHeaderResponseDigester. Failures while sending or parsing are logged and rethrown
 * unchanged, so callers decide how to recover.
 */
package com.cytelin.v21.star.hhtclient.service.ordering;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.star.hhtclient.framework.http.IRequestRenderer;
import com.cytelin.v21.star.hhtclient.framework.http.RequestRendererFactory;
import com.cytelin.v21.star.hhtclient.service.AbstractService;
import com.cytelin.v21.star.hhtclient.service.logon.LogonServiceFactory;
import java.util.Iterator;

import java.io.InputStream;
import java.util.Hashtable;

import org.apache.log4j.LogManager;

public class OrderSearchService extends AbstractService implements IOrderSearchService
{
	protected OrderSearchService()
	{
		super();
	}

	/**
	 * Uses the one-argument sendGetRequest, so no supplier, start or size values are sent.
	 */
	public OrderSearchResults searchOrders() throws Exception
	{
		String baseUrl = HHTProperties.getProperty("serverBaseUrl");
		String serviceUrl = new StringBuffer().append(baseUrl)
			.append(HHTProperties.getProperty("orderSearch.serviceName")).toString();
		
		try
		{
			InputStream responseStream = sendGetRequest(serviceUrl);
			// OrderSearchResponseDigester always builds an OrderSearchResults, even for a null
			// document, which this cast relies on.
			return (OrderSearchResults)parseResponse(new OrderSearchResponseDigester(), responseStream);
		}
		catch (Exception exception)
		{
			log.error("An error occured communicating with the server", exception);
			throw exception;
		}
	}

	/**
	 * A start or size of -1 means leave it out; any other value, including 0, is sent as its
	 * decimal text. For example ("X", 0, 20) sends contextSupplier, start 0 and size 20, while
	 * ("X", -1, -1) sends only contextSupplier. supplierCode must be non-null for Hashtable.put.
	 */
	public OrderSearchResults searchOrders(String supplierCode, int start, int size) throws Exception
	{
		Hashtable params = new Hashtable(1);
		params.put("contextSupplier", supplierCode);
		if (start != -1) {
			params.put("start", start + "");
		}
		if (size != -1) {
			params.put("size", size + "");
		}
		
		String baseUrl = HHTProperties.getProperty("serverBaseUrl");
		String serviceUrl = new StringBuffer().append(baseUrl)
			.append(HHTProperties.getProperty("orderSearch.serviceName")).toString();
		
		IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
		String requestBody = requestRenderer.createRequestBody(params);

		try
		{
			InputStream responseStream = sendGetRequest(serviceUrl, requestBody);
			return (OrderSearchResults)parseResponse(new OrderSearchResponseDigester(), responseStream);
		}
		catch (Exception exception)
		{
			log.error("An error occured communicating with the server", exception);
			throw exception;
		}
	}

	/**
	 * The supplier code is sent under the name code, unlike the contextSupplier name used by the
	 * search; the reply is read as one OrderHeaderDTO.
	 */
	public OrderHeaderDTO initialiseOrderHeader(String supplierCode) throws Exception
	{
		Hashtable params = new Hashtable(1);
		params.put("code", supplierCode);
		
		String baseUrl = HHTProperties.getProperty("serverBaseUrl");
		String serviceUrl = new StringBuffer().append(baseUrl)
			.append(HHTProperties.getProperty("initialiseOrderHeader.serviceName")).toString();
		
		IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
		String requestBody = requestRenderer.createRequestBody(params);

		try
		{
			InputStream responseStream = sendGetRequest(serviceUrl, requestBody);
			return (OrderHeaderDTO)parseResponse(new OrderHeaderResponseDigester(), responseStream);
		}
		catch (Exception exception)
		{
			log.error("An error occured communicating with the server", exception);
			throw exception;
		}
	}
	
	/**
	 * Same request shape as confirmOrder and copyOrder: only orderNumber is sent, and it must be
	 * non-null; only the service name property differs between the three.
	 */
	public OrderHeaderDTO fetchOrderHeader(String orderNumber) throws Exception
	{
		Hashtable params = new Hashtable(1);
		params.put("orderNumber", orderNumber);
		
		String baseUrl = HHTProperties.getProperty("serverBaseUrl");
		String serviceUrl = new StringBuffer().append(baseUrl)
			.append(HHTProperties.getProperty("fetchOrderHeader.serviceName")).toString();
		
		IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
		String requestBody = requestRenderer.createRequestBody(params);

		try
		{
			InputStream responseStream = sendGetRequest(serviceUrl, requestBody);
			return (OrderHeaderDTO)parseResponse(new OrderHeaderResponseDigester(), responseStream);
		}
		catch (Exception exception)
		{
			log.error("An error occured communicating with the server", exception);
			throw exception;
		}
	}

	public OrderHeaderDTO confirmOrder(String orderNumber) throws Exception
	{
		Hashtable params = new Hashtable(1);
		params.put("orderNumber", orderNumber);
		
		String baseUrl = HHTProperties.getProperty("serverBaseUrl");
		String serviceUrl = new StringBuffer().append(baseUrl)
			.append(HHTProperties.getProperty("confirmOrder.serviceName")).toString();
		
		IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
		String requestBody = requestRenderer.createRequestBody(params);

		try
		{
			InputStream responseStream = sendGetRequest(serviceUrl, requestBody);
			return (OrderHeaderDTO)parseResponse(new OrderHeaderResponseDigester(), responseStream);
		}
		catch (Exception exception)
		{
			log.error("An error occured communicating with the server", exception);
			throw exception;
		}
	}

	/**
	 * Only the primary key, order number, lead time, raised date and transmission time may be null;
	 * those are skipped.
	 * Every other value put here must be non-null, or Hashtable throws NullPointerException.
	 * getSupplier() must also be non-null.
	 */
	public OrderHeaderDTO updateOrderHeader(OrderHeaderDTO orderHeader) throws Exception
	{
		// For a header with no primary key or order number, the request carries neither name, only
		// the supplier, date, order type and any other set optional values.
		Hashtable params = new Hashtable(10);
		
		if (orderHeader.getPrimaryKey() != null)
		{
			params.put("primaryKey", orderHeader.getPrimaryKey());
		}
		if (orderHeader.getOrderNumber() != null)
		{
			params.put("orderNumber", orderHeader.getOrderNumber());
		}
		params.put("supplierCode", orderHeader.getSupplier().getCode());
		params.put("supplierName", orderHeader.getSupplier().getName());
		if (orderHeader.getLeadTime() != null)
		{
			params.put("leadTime", orderHeader.getLeadTime());
		}
		if (orderHeader.getRaisedDate() != null)
		{
			params.put("raisedDate", orderHeader.getRaisedDate());
		}
		params.put("deliveryDate", orderHeader.getDeliveryDate());
		params.put("transmissionDate", orderHeader.getTransmissionDate());
		if (orderHeader.getTransmissionTime() != null)
		{
			params.put("transmissionTime", orderHeader.getTransmissionTime());
		}
		params.put("orderType", orderHeader.getOrderType());
		
		String baseUrl = HHTProperties.getProperty("serverBaseUrl");
		// The service name is appended straight after serverBaseUrl with no separator added, as in
		// every method here.
		String serviceUrl = new StringBuffer().append(baseUrl)
			.append(HHTProperties.getProperty("updateOrderHeader.serviceName")).toString();
		
		IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
		String requestBody = requestRenderer.createRequestBody(params);

		// The header passed in is not changed by this method, even when the catch below runs,
		// because only its getters are called.
		try
		{
			InputStream responseStream = sendGetRequest(serviceUrl, requestBody);
			return (OrderHeaderDTO)parseResponse(new OrderHeaderResponseDigester(), responseStream);
		}
		catch (Exception exception)
		{
			log.error("An error occured communicating with the server", exception);
			throw exception;
		}
	}

	public OrderHeaderDTO copyOrder(String orderNumber) throws Exception
	{
		Hashtable params = new Hashtable(1);
		params.put("orderNumber", orderNumber);
		
		String baseUrl = HHTProperties.getProperty("serverBaseUrl");
		String serviceUrl = new StringBuffer().append(baseUrl)
			.append(HHTProperties.getProperty("copyOrder.serviceName")).toString();
		
		IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
		String requestBody = requestRenderer.createRequestBody(params);

		try
		{
			InputStream responseStream = sendGetRequest(serviceUrl, requestBody);
			return (OrderHeaderDTO)parseResponse(new OrderHeaderResponseDigester(), responseStream);
		}
		catch (Exception exception)
		{
			log.error("An error occured communicating with the server", exception);
			throw exception;
		}
	}
	
	/**
	 * Logs on, lists every order header for one supplier with no paging values, and prints each
	 * one; the cast matches the OrderHeaderDTO items that OrderSearchResponseDigester stores. A
	 * null records list would throw NullPointerException, which the catch prints, and
	 * LogManager.shutdown runs on both paths so log4j closes its appenders.
	 */
	public static void main(String[] args)
	{
		try
		{
			LogonServiceFactory.createLogonService().logon("9","9999");
			IOrderSearchService orderSearchService = OrderSearchServiceFactory.createOrderSearchService();
			
			OrderSearchResults orderResults = orderSearchService.searchOrders("BWG", -1, -1);
			for (Iterator i = orderResults.getRecords().iterator(); i.hasNext();)
			{
				OrderHeaderDTO dto = (OrderHeaderDTO)i.next();
				System.out.println(dto.toString());
			}
			
			LogManager.shutdown();
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			LogManager.shutdown();
		}					
	}
}
