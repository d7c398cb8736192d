/*
 * Sends order line requests to the server and turns the XML replies into DTOs. Each service method
 * puts named values in a Hashtable, appends a per-service name property to serverBaseUrl, renders
 * the values into a request body, sends it with sendGetRequest and hands the returned stream to a
 * digester. searchByHeaderAndProductKey instead parses the reply once and reads it with two
 * digesters, giving a combined OrderLineSearchResults. Failures while sending or parsing are
 * logged and rethrown unchanged.
 */
package com.cytelin.v21.star.hhtclient.service.ordering;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.star.hhtclient.framework.http.IRequestRenderer;
import com.cytelin.v21.star.hhtclient.framework.http.RequestRendererFactory;
import com.cytelin.v21.star.hhtclient.persistence.priceaudit.PriceAuditDTO;
import com.cytelin.v21.star.hhtclient.service.AbstractService;
import com.cytelin.v21.star.hhtclient.service.logon.LogonServiceFactory;
import com.cytelin.v21.star.hhtclient.service.priceaudit.PriceAuditResponseDigester;

import java.io.InputStream;
import java.util.Hashtable;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.LogManager;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class OrderLineSearchService extends AbstractService implements IOrderLineSearchService
{
	protected OrderLineSearchService()
	{
		super();
	}

	/**
	 * All seven arguments must be non-null, because Hashtable.put throws NullPointerException on a
	 * null value; the reply is read by OrderLineResponseDigester into one OrderLineDTO.
	 */
	public OrderLineDTO updateOrderLine(String orderNumber, String headerKey, String productPrimaryKey,
		String productCode, String qty, String supplierCode, String selectedCaseSize) throws Exception
	{
		final int numParams = 6;
		Hashtable params = new Hashtable(numParams);
		params.put("orderNumber", orderNumber);
		params.put("orderHeaderPrimaryKey", headerKey);
		params.put("productPrimaryKey", productPrimaryKey);
		params.put("productCode", productCode);
		params.put("qty", qty);
		params.put("supplierCode", supplierCode);
		params.put("selectedCaseSize", selectedCaseSize);
		
		String baseUrl = HHTProperties.getProperty("serverBaseUrl");
		// The two properties are joined with nothing in between, so the base must end where the
		// service name can follow directly; for example base B/ and name svc give B/svc.
		String serviceUrl = new StringBuffer().append(baseUrl)
			.append(HHTProperties.getProperty("updateOrderLine.serviceName")).toString();
		
		IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
		String requestBody = requestRenderer.createRequestBody(params);

		try
		{
			InputStream responseStream = sendGetRequest(serviceUrl, requestBody);
			// The cast relies on OrderLineResponseDigester returning an OrderLineDTO; any other
			// result raises ClassCastException, which the catch below logs and rethrows.
			return (OrderLineDTO)parseResponse(new OrderLineResponseDigester(), responseStream);
		}
		catch (Exception exception)
		{
			log.error("An error occured communicating with the server", exception);
			throw exception;
		}
	}

	public OrderLines fetchOrderLines(String orderNumber) throws Exception
	{
		final int numParams = 1;
		Hashtable params = new Hashtable(numParams);
		params.put("orderNumber", orderNumber);
		
		String baseUrl = HHTProperties.getProperty("serverBaseUrl");
		String serviceUrl = new StringBuffer().append(baseUrl)
			.append(HHTProperties.getProperty("fetchOrderLines.serviceName")).toString();
		
		IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
		String requestBody = requestRenderer.createRequestBody(params);

		try
		{
			InputStream responseStream = sendGetRequest(serviceUrl, requestBody);
			// OrderLinesResponseDigester yields one OrderLineDTO per orderLine element, so an
			// order with no lines comes back as an empty OrderLines rather than null.
			return (OrderLines)parseResponse(new OrderLinesResponseDigester(), responseStream);
		}
		catch (Exception exception)
		{
			log.error("An error occured communicating with the server", exception);
			throw exception;
		}
	}

	/**
	 * Both arguments must be non-null for Hashtable.put; the product code is sent as plu and the
	 * header key as orderHeaderPrimaryKey.
	 */
	public OrderLineSearchResults searchByHeaderAndProductKey(String headerKey, String pluSku) throws Exception
	{
		final int numParams = 1;
		Hashtable params = new Hashtable(numParams);
		params.put("plu", pluSku);
		params.put("orderHeaderPrimaryKey", headerKey);

		String baseUrl = HHTProperties.getProperty("serverBaseUrl");
		String serviceUrl = new StringBuffer().append(baseUrl)
			.append(HHTProperties.getProperty("orderLineSearch.serviceName")).toString();

		try
		{
			IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
			String requestBody = requestRenderer.createRequestBody(params);

			InputStream responseStream = sendGetRequest(serviceUrl, requestBody);

			log.info("------- Obtaining XML document from input stream");
			// The reply is parsed into one Document before any digesting, because the stream can
			// be read only once while two digesters need the same tree.
			Document doc = parseResponse(responseStream);

			log.info("------- Obtaining product details from XML file");
			PriceAuditResponseDigester auditDigester = new PriceAuditResponseDigester();
			PriceAuditDTO auditDTO = (PriceAuditDTO)auditDigester.digestResponse(doc);

			log.info("------- Obtaining order line details from XML file");
			OrderLineResponseDigester orderLineDigester = new OrderLineResponseDigester();
			OrderLineDTO orderLineDTO = (OrderLineDTO)orderLineDigester.digestResponse(doc);

			log.info("------- Setting up complex dto");
			OrderLineSearchResults results = new OrderLineSearchResults(auditDTO, orderLineDTO);

			log.info("------- finished");
			return results;
		}
		catch (ParserConfigurationException pce)
		{
			log.fatal("Failed to create xml parser", pce);
			throw pce;
		}
		catch (SAXException se)
		{
			log.error("An error occured parsing the response from the server", se);
			throw se;
		}
		catch (Exception e)
		{
			log.error("An error occured communicating with the server", e);
			throw e;
		}
	}
	
	/**
	 * Logs on, runs one search by header key and product code, and prints both halves of the
	 * result; LogManager.shutdown runs on success and on failure so log4j closes its appenders
	 * before exit.
	 */
	public static void main(String[] args)
	{
		try
		{
			LogonServiceFactory.createLogonService().logon("9","9999");
			IOrderLineSearchService orderLineSearchService = OrderLineSearchServiceFactory.createOrderLineSearchService();
			
			OrderLineSearchResults results = orderLineSearchService.searchByHeaderAndProductKey("8","131757");
			System.out.println(results.getPriceAuditDTO().toString());
			System.out.println(results.getOrderLineDTO().toString());
			
			LogManager.shutdown();
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			LogManager.shutdown();
		}					
	}
}
