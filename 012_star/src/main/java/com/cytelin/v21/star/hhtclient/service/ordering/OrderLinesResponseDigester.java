/*
 * Reads every orderLine element of an XML reply into an OrderLineDTO and collects them, in
 * document order, in an OrderLines result.
 */
package com.cytelin.v21.star.hhtclient.service.ordering;

import com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester;
import com.cytelin.v21.star.hhtclient.persistence.IDTO;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OrderLinesResponseDigester extends XMLResponseDigester
{
	private static final Logger log = Logger.getLogger(OrderLinesResponseDigester.class);

	public IDTO digestResponse(Document doc)
	{
		OrderLines records = new OrderLines();
		
		// A null document yields an empty OrderLines, never null.
		if (doc != null)
		{
			// getElementsByTagName searches the whole document, so orderLine elements are found at
			// any depth; a reply with none leaves the loop idle and the result empty.
			NodeList nodes = doc.getElementsByTagName("orderLine");
			final int length = nodes.getLength();
			
			for (int i = 0; i < length; i++)
			{
				OrderLineDTO dto = new OrderLineDTO();
				Node orderNode = nodes.item(i);
				dto.setPrimaryKey(getElementValue(orderNode, "primaryKey"));
				dto.setProductCode(getElementValue(orderNode, "productCode"));
				dto.setProductDescription(getElementValue(orderNode, "productDescription"));
				dto.setSupplierCode(getElementValue(orderNode, "supplierCode"));
				dto.setQuantity(getElementValue(orderNode, "quantity"));
				dto.setSelectedCaseSize(getElementValue(orderNode, "selectedCaseSize"));
				records.getRecords().add(dto);
			}
		}
		return records;
	}
}
