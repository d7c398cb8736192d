/*
 * Turns the server's product search XML into a ProductSearchResults, reading paging counts and the
 * truncation flag from the document and building one ProductSearchDTO per product element. A null
 * document yields a result with null records and totalRecords left at -1.
 */
package com.cytelin.v21.star.hhtclient.service.productsearch;

import com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester;
import com.cytelin.v21.star.hhtclient.persistence.IDTO;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The product search response digester. This digester takes an xml document
 * containing the product search results and populates a
 * {@link ProductSearchResults} with {@link ProductSearchDTO} records.
 */
public class ProductSearchResponseDigester extends XMLResponseDigester
{
	/** The class' logger. */
	private static final Logger log = Logger.getLogger(ProductSearchResponseDigester.class);

	/**
	 * @see XMLResponseDigester#digestResponse(Document)
	 */
	public IDTO digestResponse(Document document)
	{
		ProductSearchResults result = new ProductSearchResults();
		ArrayList records = new ArrayList();
		if (document != null)
		{
			result.setTotalRecords(getIntNodeValue(document, "totalRecords"));
			result.setBlockStart(getIntNodeValue(document, "blockStart"));
			result.setBlockSize(getIntNodeValue(document, "blockSize"));

			String recordsTruncated = getNodeValue(document, "recordsTruncated");
			// A missing node keeps the default false, and Boolean.valueOf reads any text other
			// than "true" (case-insensitive) as false.
			if (recordsTruncated != null)
			{
				result.setRecordsTruncated(Boolean.valueOf(recordsTruncated));
			}
			// Matches product elements at any depth in document order, so records keep the
			// server's ordering.
			NodeList productNodes = document.getElementsByTagName("product");
			for (int i = 0; i < productNodes.getLength(); i++)
			{
				Node productNode = productNodes.item(i);
				ProductSearchDTO product = new ProductSearchDTO();
				product.setCode(getElementValue(productNode, "code"));
				product.setName(getElementValue(productNode, "name"));
				product.setPackSize(getElementValue(productNode, "packSize"));
				product.setStatus(getElementValue(productNode, "status"));
				records.add(product);
			}
			// Set even with no product nodes, so a non-null document always gives a non-null,
			// possibly empty list.
			result.setRecords(records);
		}
		return result;
	}
}
