/*
 * Reads a paged Goods In note search reply into a GoodsInNoteSearchResults. It first takes the
 * document-level values totalRecords, blockStart, blockSize and recordsTruncated, then builds one
 * GoodsInSearchDTO per goodsInNote element. GoodsInService.searchGoodsInNotes uses it after
 * sending start and an optional size.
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
 * Implementation class for digesting XMl response for a Goods In search request
 */
public class GoodsInSearchResponseDigester extends XMLResponseDigester {
    /**
     * Log4j
     */
    private static final Logger log = Logger.getLogger(GoodsInSearchResponseDigester.class);

    /**
     * Digest response document
     *
     * @param doc
     *            submitted document
     * @return response IDTO
     */
    public IDTO digestResponse(Document doc) {
        GoodsInNoteSearchResults results = new GoodsInNoteSearchResults();
        ArrayList dtoList = new ArrayList();
        if(doc != null)
        {
            results.setTotalRecords(getIntNodeValue(doc, "totalRecords"));
            results.setBlockStart(getIntNodeValue(doc, "blockStart"));
            results.setBlockSize(getIntNodeValue(doc, "blockSize"));

            String trunc = getNodeValue(doc, "recordsTruncated");
            if (trunc != null)
            {
                // Boolean.valueOf gives true only for the text "true" in any letter case, so "yes"
                // or "1" leave the flag false. A missing value skips this call and keeps the
                // default of false.
                results.setRecordsTruncated(Boolean.valueOf(trunc).booleanValue());
            }

            NodeList orderNodes = doc.getElementsByTagName("goodsInNote");
            for(int i = 0; i < orderNodes.getLength(); i++)
            {
                Node orderNode = orderNodes.item(i);
                GoodsInSearchDTO dto = new GoodsInSearchDTO();

                dto.setPrimaryKey(getElementValue(orderNode, "primaryKey"));
                // The reply's goodsInNo element fills the DTO's deliveryNoteNumber, so the two
                // names differ across this mapping.
                dto.setDeliveryNoteNumber(getElementValue(orderNode, "goodsInNo"));
                dto.setDate(getElementValue(orderNode, "date"));
                dto.setSupplierCode(getElementValue(orderNode, "supplierCode"));
                dtoList.add(dto);
            }
            results.setRecords(dtoList);
        }
        // With a null document the results keep their defaults: records null, totalRecords -1,
        // both block values 0, and not truncated.
        return results;
    }
}
