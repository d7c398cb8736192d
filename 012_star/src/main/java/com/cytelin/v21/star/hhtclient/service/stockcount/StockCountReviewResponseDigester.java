package com.cytelin.v21.star.hhtclient.service.stockcount;

import com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester;
import com.cytelin.v21.star.hhtclient.persistence.IDTO;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The StockCountReview response digester
 */
public class StockCountReviewResponseDigester extends XMLResponseDigester {

	private static final Logger log = Logger.getLogger(StockCountReviewResponseDigester.class);

	/**
	 * Converts the xml nodes into the dto
	 * 
	 * @param document2
	 * 
	 * @return the search results holding the review dtos
	 */
	public IDTO digestResponse(Document document2) {
		log.info("entered the StockCountReviewResponseDigester response");
		SearchResults results = new SearchResults();
		StockCountReviewDTO dto = null;
		ArrayList dtoList = new ArrayList();
		// check that we have been supplied a document
		if (document2 != null) {
			// process the xml into the dto

			NodeList stockTakeNodes = document2.getElementsByTagName("stockCountReview");

			// Builds one StockCountReviewDTO per stockCountReview element, in document order.
			// Nested elements are included, since getElementsByTagName searches all descendants.
			for (int i = 0; i < stockTakeNodes.getLength(); i++) {
				Node node = stockTakeNodes.item(i);
				dto = new StockCountReviewDTO();

				dto.setPrimaryKey(getNodeValue(node, "primaryKey"));
				dto.setLocation (getNodeValue(node, "location"));
				dto.setSection (getNodeValue(node, "section"));
				dto.setProductCode (getNodeValue(node, "productCode"));
				dto.setDescription (getNodeValue(node, "description"));
				dto.setSize(getNodeValue(node, "size"));
				dto.setUnit(getNodeValue(node, "unit"));
				dto.setCategory(getNodeValue(node, "category"));
				dto.setCondition(getNodeValue(node, "condition"));
				// qty is kept as text, so no number parsing can fail in this digester.
				dto.setQty(getNodeValue(node, "qty"));

				dtoList.add(dto);
			}

			// Not reached for a null document. In that case the results come back with records and
			// total unset.
			results.setRecords(dtoList);
			results.setTotalRecords(dtoList.size());
		}
		return results;
		
	}
}
