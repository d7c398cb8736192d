/*
 * Wraps each PRODUCT_GROUP entry in a ProductProdGroupingGroupData that shares this object's data,
 * forming the first level of a group-to-products hierarchy.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ProductProdGroupingData extends CDBData {
  public ProductProdGroupingData() {
  }

  public ProductProdGroupingGroupData[] getProductGroup() {
    // Array length and node list both come from PRODUCT_GROUP, so their counts must agree; no
    // entries give an empty array, not null.
    ProductProdGroupingGroupData[] newData = new ProductProdGroupingGroupData[getElementCount(
        "PRODUCT_GROUP")];
    NodeList list = getNodeList("PRODUCT_GROUP");

    for (int x = 0; x < newData.length; x++) {
      newData[x] = new ProductProdGroupingGroupData();
      newData[x].setData(getData());
      newData[x].setElement((Element)list.item(x));
    }

    return newData;
  }
}
