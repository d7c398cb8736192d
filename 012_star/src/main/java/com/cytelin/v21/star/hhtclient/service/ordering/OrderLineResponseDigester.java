/*
 * Reads the orderLine elements of a reply into a single OrderLineDTO, taking primary key, product
 * code and description, supplier code, quantity and case size from each element in turn. The DTO
 * is never null, even for a null document or a reply with no orderLine element.
 */
package com.cytelin.v21.star.hhtclient.service.ordering;

import com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester;
import com.cytelin.v21.star.hhtclient.persistence.IDTO;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>Digests an order line response XML document into an OrderLineDTO.
 *
 *
 */
public class OrderLineResponseDigester extends XMLResponseDigester {

    /** Logger */
    private static final Logger log = Logger.getLogger(OrderLineResponseDigester.class);

    /**
     * @see com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester#digestResponse(Document)
     */
    public IDTO digestResponse(Document doc) {

        // Created up front so that a null or empty reply still gives back a DTO whose fields were
        // never set.
        OrderLineDTO orderLineDTO = new OrderLineDTO();
    
        if (doc != null) {
            // Each orderLine element overwrites the previous values, so the last one wins
            NodeList orderLineNodes = doc.getElementsByTagName("orderLine");
            // getElementsByTagName matches orderLine elements at any depth, in document order.
            for (int i = 0; i < orderLineNodes.getLength(); i++) {
                    Node node = orderLineNodes.item(i);
                    orderLineDTO.setPrimaryKey(getElementValue(node, "primaryKey"));
                    orderLineDTO.setProductCode(getElementValue(node, "productCode"));
                    orderLineDTO.setProductDescription(getElementValue(node, "productDescription"));
                    orderLineDTO.setSupplierCode(getElementValue(node, "supplierCode"));
                    orderLineDTO.setQuantity(getElementValue(node, "quantity"));
                    orderLineDTO.setSelectedCaseSize(getElementValue(node, "selectedCaseSize"));
            }
        }
        // With two orderLine elements, every field holds the second one's values.
        return orderLineDTO;
    }
}
