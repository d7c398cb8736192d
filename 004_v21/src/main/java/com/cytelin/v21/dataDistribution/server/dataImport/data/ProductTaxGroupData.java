/*
 * Reads a product's tax group entry: its CRUD flag and the GROUP value, both as strings.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class ProductTaxGroupData extends CDBData {
  public ProductTaxGroupData() {
  }

  public String getCrud() {
    return getElementValue("CRUD");
  }

  public String getGroup() {
    return getElementValue("GROUP");
  }

}
