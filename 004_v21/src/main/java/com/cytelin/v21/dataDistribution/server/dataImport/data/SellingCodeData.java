package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class represents selling code notification data
 */
public class SellingCodeData extends CDBData {

    /**
     * Returns an array of SellingCodeProductData objects.
     * 
     * @return array of SellingCodeProductData objects
     */
    public SellingCodeProductData[] getSellingCodeProductData() {
        // Builds one wrapper per PRODUCT element, each sharing this object's data. The array is
        // never null and is empty when the count is zero.
        SellingCodeProductData[] sellingCodeProductData = new SellingCodeProductData[getElementCount(
                "PRODUCT")];
        NodeList list = getNodeList("PRODUCT");
        for (int x = 0; x < sellingCodeProductData.length; x++) {
            sellingCodeProductData[x] = new SellingCodeProductData();
            sellingCodeProductData[x].setData(getData());
            sellingCodeProductData[x].setElement((Element) list.item(x));
        }
        return sellingCodeProductData;
    }
}
