/*
 * Turns an XML price-calculation response into a CalculatedPriceDTO, reading status, description,
 * price, margin and unit price by tag name.
 */
package com.cytelin.v21.star.hhtclient.service.pricecalculation;

import com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester;
import com.cytelin.v21.star.hhtclient.persistence.IDTO;

import org.w3c.dom.Document;

public class PriceCalculationResponseDigester extends XMLResponseDigester {

    public IDTO digestResponse(Document doc) {
        // A missing document, or one without a requestResponse element, yields null rather than an
        // empty DTO, so callers must check for null.
        if (doc == null || doc.getElementsByTagName("requestResponse").item(0) == null) {
            return null;
        }
        CalculatedPriceDTO dto = new CalculatedPriceDTO();
        dto.setStatusCode(getIntNodeValue(doc, "status"));
        dto.setStatusDescription(getNodeValue(doc, "description"));

        dto.setPrice(getNodeValue(doc, "price"));
        dto.setMargin(getNodeValue(doc, "margin"));
        dto.setUnitPrice(getNodeValue(doc, "unitPrice"));
        return dto;
    }

}
