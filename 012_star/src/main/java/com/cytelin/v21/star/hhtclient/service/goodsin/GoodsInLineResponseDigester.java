/*
 * Builds one GoodsInLineDTO from a server reply by reading the key, SKU, received quantity and
 * unit description of the first goodsInLine element. GoodsInService uses it for both creating and
 * updating a line.
 */
package com.cytelin.v21.star.hhtclient.service.goodsin;

import com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester;
import com.cytelin.v21.star.hhtclient.persistence.IDTO;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implementation class for digesting XMl response for a Goods In line details request
 */
public class GoodsInLineResponseDigester extends XMLResponseDigester
{
    /**
     * Log4j
     */
    private static final Logger log = Logger.getLogger(GoodsInLineResponseDigester.class);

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
            NodeList headerNodes = doc.getElementsByTagName("goodsInLine");
            // Only the first goodsInLine is used, so a reply listing several lines yields the
            // values of the first alone. With no such element, item(0) is null.
            Node headerNode = headerNodes.item(0);
            GoodsInLineDTO dto = new GoodsInLineDTO();
            dto.setPrimaryKey(getElementValue(headerNode, "primaryKey"));
            dto.setProductSku(getElementValue(headerNode, "productSku"));
            dto.setQtyReceived(getElementValue(headerNode, "qtyReceived"));
            dto.setReceivedUnitDesc(getElementValue(headerNode, "receivedUnitDesc"));
            return dto;
        }
        else
        {
            // No document means a null result, unlike the line search digester, which still
            // returns a results object.
            return null;
        }
    }
}
