/*
 * Reads one PRODUCT entry inside a product grouping. The group code and company code are not read
 * from XML here; they sit in fields that ProductProdGroupingGroupData.getProductDetail sets after
 * binding the element.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class ProductProdGroupingProductData extends CDBData {
  /**
   * Both fields stay null until their setters are called, so a wrapper built outside
   * getProductDetail returns null for them.
   */
  private String productGroup = null;
  private String companyCode = null;

  public ProductProdGroupingProductData() {
  }

  public void setProductGroup(String productGroup) {
    this.productGroup = productGroup;
  }

  public String getProductGroup() {
    return this.productGroup;
  }

  public void setCompanyCode(String companyCode) {
    this.companyCode = companyCode;
  }

  public String getCompanyCode() {
    return this.companyCode;
  }

  public String getCrud() {
    return getElementValue("CRUD");
  }

  public String getSku() {
    return getElementValue("SKU");
  }

  public int getDisplaySeq() {
    return getElementValueInt("DISPLAY_SEQUENCE");
  }

  public int getLinkType() {
    return getElementValueInt("LINK_TYPE");
  }

}
