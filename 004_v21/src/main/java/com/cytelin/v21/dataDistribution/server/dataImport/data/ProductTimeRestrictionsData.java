/*
 * Reads a product time restriction entry: its CRUD flag and TIME_CODE, both as strings.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class ProductTimeRestrictionsData extends CDBData {

  public ProductTimeRestrictionsData() {
  }

  public String getCrud() {
    return getElementValue("CRUD");
  }

  public String getTimeCode() {
    return getElementValue("TIME_CODE");
  }

}
