package com.cytelin.v21.star.hhtclient.service.priceamend;

import com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester;
import com.cytelin.v21.star.hhtclient.persistence.IDTO;

import org.w3c.dom.Document;

/**
 * XML Parser for the price amendment response from the server.
 * 
 */
public class PriceAmendmentResponseDigester extends XMLResponseDigester {

    /**
     * Digest the server response XML, parsing it into a status DTO.
     * 
     * @param doc
     *            the xml root node document
     * @return a RequestStatus containing the status from the server.
     */
    public IDTO digestResponse(Document doc) {
        RequestStatus dto = new RequestStatus();

        // Only the status and description nodes are read. The returned DTO carries nothing else
        // from the reply.
        dto.setStatusCode(getIntNodeValue(doc, "status"));
        dto.setStatusDescription(getNodeValue(doc, "description"));
        return dto;
    }
}
