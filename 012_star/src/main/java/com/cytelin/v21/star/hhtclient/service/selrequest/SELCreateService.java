package com.cytelin.v21.star.hhtclient.service.selrequest;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.framework.http.IRequestRenderer;
import com.cytelin.v21.star.hhtclient.framework.http.RequestRendererFactory;
import com.cytelin.v21.star.hhtclient.service.AbstractService;

import java.io.InputStream;
import java.util.Hashtable;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * Service used by the client to request the repository to create the print
 * data of an SEL label.
 */
public class SELCreateService extends AbstractService implements ISELCreateService
{

	/** The class' logger. */
	private static final Logger log = Logger.getLogger(SELCreateService.class);

	/** Protected constructor to enable config subclassing. */
	protected SELCreateService()
	{
	}

	/**
	 * Request a price label.
	 *
	 * @param item
	 *            The product code
	 *
	 * @param quantity
	 *            The quantity of labels to print
	 *
	 * @throws Exception
	 *
	 * @return SEL Create Response
	 */
	public SELCreateResponse requestLabel(String item, int quantity) throws Exception
	{
		// The busy cursor shown here is hidden in the finally block once the request has been
		// sent, whether it succeeds or throws.
		BusyCursor.showBusyCursor();
		Hashtable params = new Hashtable(2);
		params.put("item", item);
		params.put("quantity", "" + quantity);
		params.put("printerName",VHUtils.getPrinter());
		// A label type must already be selected, since its name is read directly.
		params.put("mediaName",VHUtils.getLabelType().getName());

		//Create a request
		String baseUrl = HHTProperties.getProperty("serverBaseUrl");
		String filePath = baseUrl + HHTProperties.getProperty("selCreateRequest.serviceName");
		IRequestRenderer reqRenderer = RequestRendererFactory.createFormRequestRenderer();
		String requestbody = reqRenderer.createRequestBody(params);

		try
		{
			//Send a get request.
			InputStream contentStream = sendGetRequest(filePath, requestbody);

			// The body is taken as raw text, not parsed as XML; that text is the print data
			// itself.
			String printData = getRawResponse(contentStream);

			SELCreateResponse response = new SELCreateResponse();
			// The status is derived, not read from the server: 0 when any response text came back,
			// 1 when none did. SELServiceHelper treats 1 as failure.
			response.setStatusCode(printData!=null?0:1);
			response.setPrintData(printData);
			return response;
		}
		catch (ParserConfigurationException e)
		{
			// Parser and SAX failures are logged apart from other errors, and all of them are
			// rethrown unchanged.
			log.fatal("Failed to create xml parser", e);
			throw e;
		}
		catch (SAXException e)
		{
			log.error("An error occured parsing the response from the server", e);
			throw e;
		}
		catch (Exception e)
		{
			log.error("An error occured communicating with the server", e);
			throw e;
		}
		finally 
		{
			BusyCursor.hideBusyCursor();
		}
	}
}
