/*
 * Collects every goodsInLine element of a line search reply into a list of GoodsInLineDTOs held by
 * a GoodsInLineSearchResults. Each DTO gets the same four values the single-line digester reads,
 * kept in document order.
 */
package com.cytelin.v21.star.hhtclient.service.goodsin;

import com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester;
import com.cytelin.v21.star.hhtclient.persistence.IDTO;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implementation class for digesting XMl response for a Goods In line details request
 */
public class GoodsInLineSearchResponseDigester extends XMLResponseDigester
{
    /**
     * Log4j
     */
    private static final Logger log = Logger.getLogger(GoodsInLineSearchResponseDigester.class);

    /**
     * Digest response document
     *
     * @param doc
     *            submitted document
     * @return response IDTO
     */
    public IDTO digestResponse(Document doc)
    {
        GoodsInLineSearchResults results = new GoodsInLineSearchResults();
        ArrayList dtoList = new ArrayList();
        if(doc != null)
        {
            NodeList orderNodes = doc.getElementsByTagName("goodsInLine");
            // getElementsByTagName matches goodsInLine elements at any depth in the document. Zero
            // matches leave the list empty, but it is still set on the results.
            for(int i = 0; i < orderNodes.getLength(); i++)
            {
                Node orderNode = orderNodes.item(i);
                GoodsInLineDTO dto = new GoodsInLineDTO();
                dto.setPrimaryKey(getElementValue(orderNode, "primaryKey"));
                dto.setProductSku(getElementValue(orderNode, "productSku"));
                dto.setQtyReceived(getElementValue(orderNode, "qtyReceived"));
                dto.setReceivedUnitDesc(getElementValue(orderNode, "receivedUnitDesc"));
                dtoList.add(dto);
            }
            results.setOrderLines(dtoList);
        }
        // A results object is always returned. For a null document its orderLines stays null
        // rather than an empty list, because setOrderLines is only called inside the branch above.
        return results;
    }
}
