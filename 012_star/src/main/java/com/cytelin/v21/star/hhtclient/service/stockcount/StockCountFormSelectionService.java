/*
 * Client side of the stock count form screen. Each request method builds a Hashtable whose
 * "action" entry names the server operation. It renders that table as a form body and sends it
 * with sendGetRequest to the URL formed from the serverBaseUrl and
 * stockCountFormSelection.serviceName properties. The reply is parsed by a digester: the status
 * calls use StockCountRequestStatusResponseDigester and return a RequestStatus, while the form
 * calls and isExistingSession use StockCountFormSelectionResponseDigester. Every request shows the
 * busy cursor before building its parameters and hides it in a finally block. The only client-held
 * state is the form id.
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

public class StockCountFormSelectionService extends AbstractService implements IStockCountFormSelectionService
{

	private static final Logger log = Logger.getLogger(StockCountFormSelectionService.class);
	/**
	 * Starts as the empty string and is only read and written through getFormId and setFormId; no
	 * request in this class sends it.
	 */
	private String formId = "";

	public StockCountFormSelectionService()
	{

	}

	/**
	 * Asks the server to create a session, sending the argument as the PDTId parameter. Arguments
	 * must be non-null: Hashtable.put throws NullPointerException for a null value, and the put
	 * runs before the try, so that exception reaches the caller instead of becoming a status.
	 */
	public RequestStatus createSession(String PDTId)
	{
		log.info("Entered the createSession method");
		RequestStatus requestStatus = new RequestStatus();
		BusyCursor.showBusyCursor();
		// The table becomes the request body: "action" selects the server operation and the other
		// entries are its arguments.
		Hashtable params = new Hashtable(2);
		params.put("action", "createSession");
		params.put("PDTId", PDTId);

		SearchResults results = new SearchResults();

		String baseUrl = HHTProperties.getProperty("serverBaseUrl");

		// The service name is appended with no separator, so any slash between the two parts must
		// come from one of the property values.
		String serviceUrl = baseUrl + HHTProperties.getProperty("stockCountFormSelection.serviceName");

		IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();

		String requestBody = requestRenderer.createRequestBody(params);

		try
		{
			InputStream responseStr = sendGetRequest(serviceUrl, requestBody);
			results = (SearchResults)parseResponse(new StockCountRequestStatusResponseDigester(), responseStr);

			// Exactly one record counts as success. Zero records, or several (for example two),
			// are reported as code 1 rather than picking one.
			if (results.getRecords().size() == 1)
			{
				// The status object built by the digester replaces the local one, so the code and
				// description come from the reply.
				requestStatus = (RequestStatus)results.getRecords().get(0);
			}
			else
				{
				requestStatus.setStatusCode(1);
				requestStatus.setStatusDescription("No results returned");
			}

		}
		catch (Exception e)
		{
			log.error("An error occured communicating with the server", e);
			// Reports the error to the user and then falls through to return a code 1 status
			// instead of rethrowing. Parsing failures land here too, so callers must check the
			// status code.
			VHUtils.networkError(e);
			requestStatus.setStatusCode(1);
			requestStatus.setStatusDescription("An error occured communicating with the server.");
		}
		finally
		{
			BusyCursor.hideBusyCursor();
		}

		return requestStatus;
	}

	/**
	 * Asks the server to create a stock form for the given orguCode, hardwareId and userName. The
	 * result follows the same single-record rule as createSession, and the arguments must also be
	 * non-null for the Hashtable.
	 */
	public RequestStatus createStockForm(String orguCode, String hardwareId, String userName)
	{
		log.info("Entered the createStockForm method");
		RequestStatus requestStatus = new RequestStatus();
		BusyCursor.showBusyCursor();
		Hashtable params = new Hashtable(3);
		params.put("action", "createStockForm");
		params.put("orguCode", orguCode);
		params.put("hardwareId", hardwareId);
		params.put("userName", userName);

		SearchResults results = new SearchResults();

		String baseUrl = HHTProperties.getProperty("serverBaseUrl");

		String serviceUrl = baseUrl + HHTProperties.getProperty("stockCountFormSelection.serviceName");

		IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();

		String requestBody = requestRenderer.createRequestBody(params);

		try
		{
			InputStream responseStr = sendGetRequest(serviceUrl, requestBody);
			results = (SearchResults)parseResponse(new StockCountRequestStatusResponseDigester(), responseStr);

			if (results.getRecords().size() == 1)
			{
				requestStatus = (RequestStatus)results.getRecords().get(0);
			}
			else
				{
				requestStatus.setStatusCode(1);
				requestStatus.setStatusDescription("No results returned");
			}

		}
		catch (Exception e)
		{
			log.error("An error occured communicating with the server", e);
			VHUtils.networkError(e);
			requestStatus.setStatusCode(1);
			requestStatus.setStatusDescription("An error occured communicating with the server.");
		}
		finally
		{
			BusyCursor.hideBusyCursor();
		}

		return requestStatus;
	}

	public Boolean validateSession()
	{
		return null;
	}

	/**
	 * Sends only the clearSessionVariables action, with no other argument, and returns a status by
	 * the same single-record rule as the other status calls.
	 */
	public RequestStatus clearSessionVariables()
	{
		log.info("Entered the clearSessionVariables method");
		RequestStatus requestStatus = new RequestStatus();
		BusyCursor.showBusyCursor();
		Hashtable params = new Hashtable(1);
		params.put("action", "clearSessionVariables");

		SearchResults results = new SearchResults();

		String baseUrl = HHTProperties.getProperty("serverBaseUrl");

		String serviceUrl = baseUrl + HHTProperties.getProperty("stockCountFormSelection.serviceName");

		IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();

		String requestBody = requestRenderer.createRequestBody(params);

		try
		{
			InputStream responseStr = sendGetRequest(serviceUrl, requestBody);
			results = (SearchResults)parseResponse(new StockCountRequestStatusResponseDigester(), responseStr);

			if (results.getRecords().size() == 1)
			{
				requestStatus = (RequestStatus)results.getRecords().get(0);
			}
			else
				{
				requestStatus.setStatusCode(1);
				requestStatus.setStatusDescription("No results returned");
			}

		}
		catch (Exception e)
		{
			log.error("An error occured communicating with the server", e);
			VHUtils.networkError(e);
			requestStatus.setStatusCode(1);
			requestStatus.setStatusDescription("An error occured communicating with the server.");
		}
		finally
		{
			BusyCursor.hideBusyCursor();
		}

		return requestStatus;
	}

	/**
	 * Sends only the deleteSession action. The result is the single returned RequestStatus, or
	 * code 1 when the record count is not one or the request throws.
	 */
	public RequestStatus deleteSession()
	{
		log.info("Entered the deleteSession method");
		RequestStatus requestStatus = new RequestStatus();
		BusyCursor.showBusyCursor();
		Hashtable params = new Hashtable(1);
		params.put("action", "deleteSession");

		SearchResults results = new SearchResults();

		String baseUrl = HHTProperties.getProperty("serverBaseUrl");

		String serviceUrl = baseUrl + HHTProperties.getProperty("stockCountFormSelection.serviceName");

		IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();

		String requestBody = requestRenderer.createRequestBody(params);

		try
		{
			InputStream responseStr = sendGetRequest(serviceUrl, requestBody);
			results = (SearchResults)parseResponse(new StockCountRequestStatusResponseDigester(), responseStr);

			if (results.getRecords().size() == 1)
			{
				requestStatus = (RequestStatus)results.getRecords().get(0);
			}
			else
				{
				requestStatus.setStatusCode(1);
				requestStatus.setStatusDescription("No results returned");
			}

		}
		catch (Exception e)
		{
			log.error("An error occured communicating with the server", e);
			VHUtils.networkError(e);
			requestStatus.setStatusCode(1);
			requestStatus.setStatusDescription("An error occured communicating with the server.");
		}
		finally
		{
			BusyCursor.hideBusyCursor();
		}

		return requestStatus;
	}

	/**
	 * Sends the fetchStockCountHeader action alone and returns the digester's SearchResults. When
	 * the reply parses, that result holds a single StockCountFormHeaderDTO carrying the form list.
	 * On any exception it returns null rather than an empty result, so callers must test for null
	 * before reading records.
	 */
	public SearchResults fetchStockCountHeader(String formId)
	{
		log.info("entered the fetchStockCountHeader method");
		BusyCursor.showBusyCursor();
		Hashtable params = new Hashtable(1);
		params.put("action", "fetchStockCountHeader");

		SearchResults results = new SearchResults();

		String baseUrl = HHTProperties.getProperty("serverBaseUrl");

		String serviceUrl = baseUrl + HHTProperties.getProperty("stockCountFormSelection.serviceName");

		IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();

		String requestBody = requestRenderer.createRequestBody(params);

		try
		{
			InputStream responseStr = sendGetRequest(serviceUrl, requestBody);
			results = (SearchResults)parseResponse(new StockCountFormSelectionResponseDigester(), responseStr);

		}
		catch (Exception e)
		{
			log.error("An error occured communicating with the server", e);
			VHUtils.networkError(e);
			// Returning inside catch still runs the finally block, so the busy cursor is hidden
			// before null reaches the caller.
			return null;
		}
		finally
		{
			BusyCursor.hideBusyCursor();
		}
		return results;

	}

	/**
	 * Selects a form by sending formId, hardwareId and userName with the selectStockCountForm
	 * action. The reply is digested as in fetchStockCountHeader, so a successful result holds one
	 * header record listing the forms, and any exception gives null. All three arguments must be
	 * non-null for the Hashtable.
	 */
	public SearchResults selectStockCountForm(String formId, String hardwareId, String userName)
	{
		log.info("entered the selectStockCountForm method");
		BusyCursor.showBusyCursor();
		Hashtable params = new Hashtable(4);
		params.put("action", "selectStockCountForm");
		params.put("formId", formId);
		params.put("hardwareId", hardwareId);
		params.put("userName", userName);

		SearchResults results = new SearchResults();

		String baseUrl = HHTProperties.getProperty("serverBaseUrl");
		String serviceUrl = baseUrl + HHTProperties.getProperty("stockCountFormSelection.serviceName");

		IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
		String requestBody = requestRenderer.createRequestBody(params);

		try
		{
			InputStream responseStr = sendGetRequest(serviceUrl, requestBody);

			results = (SearchResults)parseResponse(new StockCountFormSelectionResponseDigester(), responseStr);

		}
		catch (Exception e)
		{
			log.error("An error occured communicating with the server", e);
			VHUtils.networkError(e);
			return null;
		}
		finally
		{
			BusyCursor.hideBusyCursor();
		}
		return results;

	}

	public Boolean isSection()
	{
		return null;
	}


	/**
	 * Asks the server whether a session exists and returns the existingSession flag of the first
	 * form in the reply. The result is false both when the server says so and when the request or
	 * parsing fails, so false alone does not tell the caller which happened.
	 */
	public boolean isExistingSession()
	{
		log.info("entered the isExistingSession method");
		// Remains false unless the first form is read without an exception.
		boolean existingSession = false;
		BusyCursor.showBusyCursor();
		Hashtable params = new Hashtable(1);
		params.put("action", "isExistingSession");

		SearchResults results = new SearchResults();

		String baseUrl = HHTProperties.getProperty("serverBaseUrl");

		String serviceUrl = baseUrl + HHTProperties.getProperty("stockCountFormSelection.serviceName");

		IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
		String requestBody = requestRenderer.createRequestBody(params);

		try
		{
			InputStream responseStr = sendGetRequest(serviceUrl, requestBody);

			results = (SearchResults)parseResponse(new StockCountFormSelectionResponseDigester(), responseStr);

			StockCountFormSelectionDTO dto = new StockCountFormSelectionDTO();
			// Only the first form of the single header record is read. A reply with no form throws
			// here and is handled by the catch, which leaves the result false.
			dto = (StockCountFormSelectionDTO)((StockCountFormHeaderDTO)results.getRecords().get(0)).getStockCountFormList().get(0);
			existingSession = dto.isExistingSession();

		}
		catch (Exception e)
		{
			log.error("An error occured communicating with the server", e);
			VHUtils.networkError(e);

		}
		finally
		{
			BusyCursor.hideBusyCursor();
		}
		return existingSession;

	}


	public String getFormId()
	{
		return formId;
	}

	/**
	 * Stores the value without checks, so an empty string or null is kept as given for later
	 * screens to read.
	 */
	public void setFormId(String formId)
	{
		this.formId = formId;
	}

}
