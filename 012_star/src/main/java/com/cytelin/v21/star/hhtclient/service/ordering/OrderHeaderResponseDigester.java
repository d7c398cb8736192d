/*
 * Builds one OrderHeaderDTO from the first orderHeader element of a reply, reading each field by
 * element name through the inherited getElementValue. The supplier is a new SupplierDTO that
 * carries only the code and name found in the same element. Some of the fields it fills, such as
 * leadTime, statusDesc, totalQuantity and the supplier, play no part in OrderHeaderDTO.equals or
 * hashCode. Any orderHeader elements after the first are ignored.
 */
package com.cytelin.v21.star.hhtclient.service.ordering;

import com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester;
import com.cytelin.v21.star.hhtclient.persistence.IDTO;
import com.cytelin.v21.star.hhtclient.persistence.supplier.SupplierDTO;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>Digests an order header response XML document into an OrderHeaderDTO.
 *
 *
 */
public class OrderHeaderResponseDigester extends XMLResponseDigester {

    /** Logger */
    private static final Logger log = Logger.getLogger(OrderHeaderResponseDigester.class);

    /**
     * @see com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester#digestResponse(Document)
     */
    public IDTO digestResponse(Document doc) {
        if (doc != null) {
            NodeList orderNodes = doc.getElementsByTagName("orderHeader");
            // item(0) gives null when the reply has no orderHeader element, and that null is
            // passed on to every getElementValue call below.
            Node orderNode = orderNodes.item(0);
            OrderHeaderDTO orderHeader = new OrderHeaderDTO();
            orderHeader.setPrimaryKey(getElementValue(orderNode, "primaryKey"));
            orderHeader.setOrderNumber(getElementValue(orderNode, "orderNumber"));
            // Only code and name are set; the other SupplierDTO properties keep their defaults.
            SupplierDTO supplierDTO = new SupplierDTO();
            supplierDTO.setCode(getElementValue(orderNode, "supplierCode"));
            supplierDTO.setName(getElementValue(orderNode, "supplierName"));
            orderHeader.setSupplier(supplierDTO);
            orderHeader.setLeadTime(getElementValue(orderNode, "leadTime"));
            orderHeader.setRaisedDate(getElementValue(orderNode, "raisedDate"));
            orderHeader.setDeliveryDate(getElementValue(orderNode, "deliveryDate"));
            orderHeader.setTransmissionDate(getElementValue(orderNode, "transmissionDate"));
            orderHeader.setTransmissionTime(getElementValue(orderNode, "transmissionTime"));
            orderHeader.setStatusDesc(getElementValue(orderNode, "statusDesc"));
            orderHeader.setTotalQuantity(getElementValue(orderNode, "totalQuantity"));
            orderHeader.setOrderType(getElementValue(orderNode, "orderType"));
            orderHeader.setMainDeliveryDate(getElementValue(orderNode, "mainDeliveryDate"));
            orderHeader.setMainTransmissionDate(getElementValue(orderNode, "mainTransmissionDate"));
            return orderHeader;
        }
        // Null is returned only for a null document; any non-null document yields a header object.
        return null;
    }
}
