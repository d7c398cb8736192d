/*
 * One TENDER_RESTRICTION entry, as built by ProductGeographicData.getTenderRestrictionData; it
 * reads its CRUD flag and restricted media name.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class ProductTenderRestrictionsData extends CDBData {
  public ProductTenderRestrictionsData() {
  }

  public String getCrud() {
    return getElementValue("CRUD");
  }

  public String getRestrictedMediaName() {
    return getElementValue("RESTRICTED_MEDIA_NAME");
  }
}
