/*
 * Builds a PrinterInfo from an XML printer-info response. Status and description are looked up
 * across the whole document. Each selMedia element becomes one SelMediaDTO, added to the media
 * list in document order.
 */
package com.cytelin.v21.star.hhtclient.service.printer;

import com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester;
import com.cytelin.v21.star.hhtclient.persistence.IDTO;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Digester for the printer info response.
 */

public class PrinterResponseDigester extends XMLResponseDigester {
    /**
     * Log instance for this class.
     */
    private static final Logger log = Logger.getLogger(PrinterResponseDigester.class);

    public IDTO digestResponse(Document doc) {
        PrinterInfo dto = new PrinterInfo();
        dto.setStatusCode(getIntNodeValue(doc, "status"));
        dto.setStatusDescription(getNodeValue(doc, "description"));

        // When the response has no selMedia elements, the media list is an empty list, not null.
        List mediaList = parseSelMedia(doc);
        dto.setMediaList(mediaList);
        return dto;
    }

    private List parseSelMedia(Document doc) {
        List mediaList = new ArrayList();
        NodeList promotionNodes = doc.getElementsByTagName("selMedia");
        // Field values are read from within each selMedia node, so the fields of one media record
        // never mix with those of another.
        for (int i=0; i<promotionNodes.getLength(); i++) {
            Node promNode = promotionNodes.item(i);
            SelMediaDTO media = new SelMediaDTO();
            media.setPrimaryKey(getElementValue(promNode, "primaryKey"));
            media.setName(getElementValue(promNode, "name"));
            media.setTemplateKey(getElementValue(promNode, "templateKey"));
            String canPrint = getElementValue(promNode, "canPrint");
            // Boolean.valueOf is true only for the text "true" in any case, so "TRUE" gives true,
            // while "yes", an empty value or a missing element gives false.
            media.setCanPrint(Boolean.valueOf(canPrint).booleanValue());
            String mustOrderOnPrint = getElementValue(promNode, "mustOrderOnPrint");
            media.setMustOrderOnPrint(Boolean.valueOf(mustOrderOnPrint).booleanValue());
            // -1 is stored when valcConstant is absent, empty or not an integer. For example, "12"
            // stores 12, while "12a" logs the NumberFormatException and stores -1.
            int valcConstant = -1;
            String stringValue = getElementValue(promNode, "valcConstant");
            if (stringValue != null && stringValue.length() > 0) {
                try {
                    valcConstant = Integer.parseInt(stringValue);
                } catch (NumberFormatException nfe) {
                    log.error("Caught NumberFormatException parsing string: " + stringValue, nfe);
                }
            }
            media.setValcConstant(valcConstant);
            mediaList.add(media);
        }
        return mediaList;
    }

}
