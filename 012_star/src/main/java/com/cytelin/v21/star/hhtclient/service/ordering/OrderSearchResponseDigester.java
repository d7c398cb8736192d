/*
 * Turns an order search reply into an OrderSearchResults: paging counts come from top-level nodes,
 * and each order element becomes an OrderHeaderDTO with a nested SupplierDTO.
 */
package com.cytelin.v21.star.hhtclient.service.ordering;

import com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester;
import com.cytelin.v21.star.hhtclient.persistence.IDTO;
import com.cytelin.v21.star.hhtclient.persistence.supplier.SupplierDTO;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OrderSearchResponseDigester extends XMLResponseDigester
{
	private static final Logger log = Logger.getLogger(OrderSearchResponseDigester.class);

	public IDTO digestResponse(Document doc)
	{
		OrderSearchResults results = new OrderSearchResults();
		ArrayList dtoList = new ArrayList();
		
		// For a null document nothing is set, so the result keeps records null and totalRecords at
		// -1.
		if (doc != null)
		{
			results.setTotalRecords(getIntNodeValue(doc, "totalRecords"));
			results.setBlockStart(getIntNodeValue(doc, "blockStart"));
			results.setBlockSize(getIntNodeValue(doc, "blockSize"));
			
			String trunc = getNodeValue(doc, "recordsTruncated");
			// recordsTruncated stays false when the node is absent; Boolean.valueOf gives true
			// only for true in any letter case, so TRUE gives true and yes gives false.
			if (trunc != null)
			{
				results.setRecordsTruncated(Boolean.valueOf(trunc).booleanValue());
			}
			
			NodeList nodes = doc.getElementsByTagName("order");
			final int length = nodes.getLength();
		
			for (int i = 0; i < length; i++)
			{
				Node orderNode = nodes.item(i);
				OrderHeaderDTO dto = new OrderHeaderDTO();
				dto.setPrimaryKey(getElementValue(orderNode, "primaryKey"));
				dto.setOrderNumber(getElementValue(orderNode, "orderNumber"));
				
				SupplierDTO supplier = new SupplierDTO();
				supplier.setCode(getElementValue(orderNode, "supplierCode"));
				supplier.setName(getElementValue(orderNode, "supplierName"));
				dto.setSupplier(supplier);
				
				// The header's raised date is filled from the transmissionDate element, not from a
				// raisedDate element.
				dto.setRaisedDate(getElementValue(orderNode, "transmissionDate"));
				dto.setDeliveryDate(getElementValue(orderNode, "deliveryDate"));
				dto.setStatusDesc(getElementValue(orderNode, "statusDesc"));
				dto.setTotalQuantity(getElementValue(orderNode, "totalQuantity"));
				dtoList.add(dto);
			}
			// Set even when there are no order elements, so a parsed document always gives a list,
			// possibly empty.
			results.setRecords(dtoList);
		}
		return results;
	}
}
