/*
 * Turns the server's XML reply to a product activation into a RequestStatus, taking an integer
 * from the status element and the text of the description element.
 */
package com.cytelin.v21.star.hhtclient.service.productactivation;

import com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester;
import com.cytelin.v21.star.hhtclient.persistence.IDTO;

import org.w3c.dom.Document;

public class ProductActivationResponseDigester extends XMLResponseDigester {

    public IDTO digestResponse(Document doc) {
        RequestStatus dto = new RequestStatus();

        dto.setStatusCode(getIntNodeValue(doc, "status"));
        dto.setStatusDescription(getNodeValue(doc, "description"));

        return dto;
    }
}
