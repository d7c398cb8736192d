/*
 * Reads a product's link to a product group as strings and ints: CRUD flag, company code, group
 * code, link type and display sequence.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class ProductProdGroupCodeData extends CDBData {
  public ProductProdGroupCodeData() {
  }

  public String getCrud() {
    return getElementValue("CRUD");
  }

  public String getCompanyCode() {
    return getElementValue("COMPANY_CODE");
  }

  public int getLinkType() {
    return getElementValueInt("LINK_TYPE");
  }

  public String getProdGroupCode() {
    return getElementValue("PROD_GROUP_CODE");
  }

  public int getDisplaySequence() {
    return getElementValueInt("DISPLAY_SEQUENCE");
  }
}
