/*
 * Turns a server reply to a Goods In header request into a GoodsInHeaderDTO by copying six child
 * values of the first goodsInHeader element into it. GoodsInService.createGoodsInHeader casts what
 * parseResponse returns for this digester to that DTO type.
 */
package com.cytelin.v21.star.hhtclient.service.goodsin;

import com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester;
import com.cytelin.v21.star.hhtclient.persistence.IDTO;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implementation class for digesting XMl response
 */
public class GoodsInHeaderResponseDigester extends XMLResponseDigester
{

    /**
     * Log4j
     */
    private static final Logger log = Logger.getLogger(GoodsInHeaderResponseDigester.class);

    /**
     * Digest response document
     *
     * @param doc
     *            submitted document
     * @return response IDTO
     */
    public IDTO digestResponse(Document doc)
    {
        if(doc != null)
        {
            NodeList headerNodes = doc.getElementsByTagName("goodsInHeader");
            // Only the first goodsInHeader element is read, and any later ones are ignored. When
            // the reply has none, item(0) gives null, and that null is the node each lookup below
            // receives.
            Node headerNode = headerNodes.item(0);
            GoodsInHeaderDTO dto = new GoodsInHeaderDTO();
            dto.setPrimaryKey(getElementValue(headerNode, "primaryKey"));
            dto.setDeliveryNotePrimaryKey(getElementValue(headerNode, "deliveryNotePrimaryKey"));
            dto.setSupplierCode(getElementValue(headerNode, "supplierCode"));
            dto.setDeliveryNoteNumber(getElementValue(headerNode, "deliveryNoteNumber"));
            dto.setDeliveryDate(getElementValue(headerNode, "deliveryDate"));
            dto.setOrderNumber(getElementValue(headerNode, "orderNumber"));
            return dto;
        }
        else
        {
            // A null document yields null rather than an empty DTO, so callers that cast the
            // result must allow for null.
            return null;
        }
    }
}
