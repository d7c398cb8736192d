/*
 * Reads one PRODUCT_GROUP entry, taking its code and company code from attributes rather than
 * element text. It then builds a wrapper for each of its PRODUCT entries and copies those two
 * codes onto every wrapper.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ProductProdGroupingGroupData extends CDBData {
  public ProductProdGroupingGroupData() {
  }

  /**
   * Reads the code attribute of PRODUCT_GROUP, not its text.
   */
  public String getProductGroup() {
    return getAttributeValue("PRODUCT_GROUP", "code");
  }

  public String getCompanyCode() {
    return getAttributeValue("PRODUCT_GROUP", "company_code");
  }

  public ProductProdGroupingProductData[] getProductDetail() {
    ProductProdGroupingProductData[] newData = new ProductProdGroupingProductData[getElementCount(
        "PRODUCT")];

    NodeList list = getNodeList("PRODUCT");

    for (int x = 0; x < newData.length; x++) {
      newData[x] = new ProductProdGroupingProductData();
      newData[x].setData(getData());
      newData[x].setElement((Element)list.item(x));
      // The product wrappers cannot read these codes themselves and return them from plain fields,
      // so they must be set here. Both getters are called again on every pass.
      newData[x].setProductGroup(getProductGroup());
      newData[x].setCompanyCode(getCompanyCode());
    }

    return newData;
  }

}
