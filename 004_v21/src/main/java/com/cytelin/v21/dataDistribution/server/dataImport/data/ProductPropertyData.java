/*
 * Reads one product property: the SKU, selling code and value as strings, plus an int type held on
 * the value's element.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class ProductPropertyData extends CDBData {

  public ProductPropertyData() {
  }

  public String getCrud() {
    return getElementValue("CRUD");
  }

  public String getProductSku() {
    return getElementValue("PRODUCT_SKU");
  }

  public String getSellingCode() {
    return getElementValue("SELLING_CODE");
  }

  public String getPropertyValue() {
    return getElementValue("PROPERTY_VALUE");
  }

  /**
   * Reads the type attribute of PROPERTY_VALUE as an int, not the element's text.
   */
  public int getPropertyValueType() {
    return getAttributeValueInt("PROPERTY_VALUE", "type");
  }

}
