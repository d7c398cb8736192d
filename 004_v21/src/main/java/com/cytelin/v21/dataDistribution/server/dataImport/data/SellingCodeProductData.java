package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Wraps one PRODUCT element. It exposes the SKU and builds a wrapper for each CODE element through
 * the same count-then-list pattern.
 */
public class SellingCodeProductData extends CDBData {

    /**
     * Returns the SKU
     * @return the SKU
     */
    public String getSku() {
        // The SKU is an attribute of the PRODUCT element, not a child element.
        return getAttributeValue("PRODUCT", "SKU");
    }

    /**
     * Returns the selling code code data
     * @return array of selling code code data objects
     */
    public SellingCodeCodeData[] getSellingCodeCodeData() {
        // With zero CODE elements this returns an empty array, never null.
        SellingCodeCodeData[] sellingCodeCodeData = new SellingCodeCodeData[getElementCount("CODE")];
        NodeList list = getNodeList("CODE");
        for (int x = 0; x < sellingCodeCodeData.length; x++) {
            sellingCodeCodeData[x] = new SellingCodeCodeData();
            sellingCodeCodeData[x].setData(getData());
            sellingCodeCodeData[x].setElement((Element) list.item(x));
        }
        return sellingCodeCodeData;
    }
}
