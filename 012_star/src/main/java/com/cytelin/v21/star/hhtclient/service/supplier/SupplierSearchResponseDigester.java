/*
 * Converts a supplier search reply into SupplierSearchResults. Paging figures come from the
 * totalRecords, blockStart, blockSize and recordsTruncated values, and each supplier element
 * becomes a SupplierSearchDTO with its primaryKey, supplierCode and supplierName. A null document
 * returns the fresh results object, with totalRecords still -1 and records still null.
 */
package com.cytelin.v21.star.hhtclient.service.supplier;

import com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester;
import com.cytelin.v21.star.hhtclient.persistence.IDTO;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SupplierSearchResponseDigester extends XMLResponseDigester {

    private static final Logger log = Logger.getLogger(SupplierSearchResponseDigester.class);


    /**
     * Parses the XML supplier response and returns an SupplierSearchResults object that contains
     * a list of matching suppliers.
     *
     * @see com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester#digestResponse(org.w3c.dom.Document)
     */
    public IDTO digestResponse(final Document doc) {
        SupplierSearchResults results = new SupplierSearchResults();

        ArrayList supplierList = new ArrayList();
        SupplierSearchDTO supplierSearch = null;

        if (doc != null) {
            results.setTotalRecords(getIntNodeValue(doc, "totalRecords"));
            results.setBlockStart(getIntNodeValue(doc, "blockStart"));
            results.setBlockSize(getIntNodeValue(doc, "blockSize"));

            String trunc = getNodeValue(doc, "recordsTruncated");
            if (trunc != null) {
                // Boolean.valueOf gives true only for the text true in any letter case, so "TRUE"
                // gives true while "yes" or "1" gives false. A missing node leaves the default
                // false.
                results.setRecordsTruncated(Boolean.valueOf(trunc).booleanValue());
            }

            NodeList supplierNodes = doc.getElementsByTagName("supplier");

            for (int i = 0; i < supplierNodes.getLength(); i++) {
                final Node supplierNode = supplierNodes.item(i);
                supplierSearch = new SupplierSearchDTO();
                supplierSearch.setPrimaryKey(getElementValue(supplierNode, "primaryKey"));
                supplierSearch.setSupplierCode(getElementValue(supplierNode, "supplierCode"));
                supplierSearch.setSupplierName(getElementValue(supplierNode, "supplierName"));
                supplierList.add(supplierSearch);
            }
            // The list is set even when no supplier element exists, so a parsed document yields an
            // empty list rather than null.
            results.setRecords(supplierList);
        }

        return results;
    }
}
