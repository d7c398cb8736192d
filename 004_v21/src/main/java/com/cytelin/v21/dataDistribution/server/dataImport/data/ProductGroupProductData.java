/*
 * Reads one PRODUCT entry of a product group, as built by
 * ProductGroupData.getProductGroupProductData: its CRUD flag, SKU and image URL as strings, and
 * its link type and display sequence as ints.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class ProductGroupProductData extends CDBData {
  public ProductGroupProductData() {
  }

  public String getCrud() {
    return getElementValue("CRUD");
  }

  public int getLinkType() {
    return getElementValueInt("LINK_TYPE");
  }

  public String getSku() {
    return getElementValue("SKU");
  }

  public int getDisplaySeq() {
    return getElementValueInt("DISPLAY_SEQUENCE");
  }

  public String getImageUrl() {
    return getElementValue("IMAGE_URL");
  }
}
