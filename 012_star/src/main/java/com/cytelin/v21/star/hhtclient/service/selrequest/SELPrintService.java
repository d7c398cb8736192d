package com.cytelin.v21.star.hhtclient.service.selrequest;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.star.hhtclient.framework.http.IRequestRenderer;
import com.cytelin.v21.star.hhtclient.framework.http.RequestRendererFactory;
import com.cytelin.v21.star.hhtclient.service.AbstractService;

import java.io.InputStream;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Service used by the client to request the repository to print an SEL label.
 */
public class SELPrintService extends AbstractService implements ISELPrintService {
	/** The class' logger. */
	private static final Logger log = Logger.getLogger(SELPrintService.class);

	/** Protected constructor to enable config subclassing. */
	protected SELPrintService() {
	}

	/**
	 * Request a price label.
	 *
	 * @param itemCode
	 *            the code of the item
	 *
	 * @param quantity
	 *            the quantity of labels to print
	 *
	 * @return The status of the label request.
	 */
	public PrintRequestStatus requestLabel(String itemCode, int quantity)
			throws Exception {
		// Shown before the request is built and hidden in the finally block after the server
		// replies or fails.
		BusyCursor.showBusyCursor();
		Hashtable params = new Hashtable(2);
		params.put("item", itemCode);
		// Unlike SELCreateService, no printer or media is sent, because the server does the
		// printing.
		params.put("quantity", "" + quantity);

		// Create a request
		String baseUrl = HHTProperties.getProperty("serverBaseUrl");
		String filePath = baseUrl
				+ HHTProperties.getProperty("selPrintRequest.serviceName");
		IRequestRenderer reqRenderer = RequestRendererFactory
				.createFormRequestRenderer();
		String requestbody = reqRenderer.createRequestBody(params);

		try {
			// Send a get request.
			InputStream contentStream = sendGetRequest(filePath, requestbody);

			// The cast holds because SELPrintResponseDigester always builds a PrintRequestStatus.
			return (PrintRequestStatus) parseResponse(
					new SELPrintResponseDigester(), contentStream);
		} catch (Exception e) {
			// Rethrown unchanged after logging so the caller decides how to report it.
			log.error("An error occured communicating with the server", e);
			throw e;
		} finally {
			BusyCursor.hideBusyCursor();
		}
	}
}
