/*
 * One ORGU_CODE entry of a product stop, as built by ProductStopData; it reads its CRUD flag and
 * org-unit code.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class ProductStopOrgUnitsData extends CDBData {
  public ProductStopOrgUnitsData() {
  }

  public String getCrud() {
    return getElementValue("CRUD");
  }

  public String getOrguCode() {
    return getElementValue("ORGU_CODE");
  }
}
