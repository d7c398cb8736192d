package com.cytelin.v21.star.hhtclient.service.stockcount;

import com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester;
import com.cytelin.v21.star.hhtclient.persistence.IDTO;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Turns a status reply into a SearchResults of RequestStatus records, one per "errors" element.
 */
public class StockCountRequestStatusResponseDigester extends XMLResponseDigester {

	private static final Logger log = Logger.getLogger(StockCountRequestStatusResponseDigester.class);

	/**
	 * 
	 * Converts the xml nodes into the dto
	 * 
	 * @param document2
	 * 
	 * @return the search results holding the request status dtos
	 */
	public IDTO digestResponse(Document document2) {
		log.info("entered the digest response");
		SearchResults results = new SearchResults();
		ArrayList dtoList = new ArrayList();
		// check that we have been supplied a document
		if (document2 != null) {
			// process the xml into the dto

			NodeList requestStatusNodes = document2.getElementsByTagName("errors");

			// errorCode must be a decimal integer. Otherwise Integer.parseInt throws
			// NumberFormatException and the whole digest fails.
			for (int i = 0; i < requestStatusNodes.getLength(); i++) {
				Node node = requestStatusNodes.item(i);
				RequestStatus dto = new RequestStatus();

				dto.setStatusCode (Integer.parseInt(getNodeValue(node, "errorCode")));
				dto.setStatusDescription (getNodeValue(node, "errorDescription"));

				dtoList.add(dto);
			}

			// Skipped for a null document, so the results then come back with records and total
			// unset.
			results.setRecords(dtoList);
			results.setTotalRecords(dtoList.size());
		}
		return results;
	}
}
