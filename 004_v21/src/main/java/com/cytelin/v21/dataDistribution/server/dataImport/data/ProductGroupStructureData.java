/*
 * Reads one STRUCTURE entry of a product group, as built by
 * ProductGroupData.getProductGroupStructureData. Names, parent code and FROM_DATE come back as
 * strings, and the level and display order as ints.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class ProductGroupStructureData extends CDBData {
  public ProductGroupStructureData() {
  }

  public String getCrud() {
    return getElementValue("CRUD");
  }

  /**
   * STRUCTURE_TYPE is read as a long, unlike the int fields of this class.
   */
  public long getStructureType() {
    return getElementValueLong("STRUCTURE_TYPE");
  }

  public String getStructureName() {
    return getElementValue("STRUCTURE_NAME");
  }

  public String getFromDate() {
    return getElementValue("FROM_DATE");
  }

  public String getParentGroupCode() {
    return getElementValue("PARENT_GROUP_CODE");
  }

  public int getGroupTypeLevel() {
    return getElementValueInt("GROUP_TYPE_LEVEL");
  }

  public int getDisplaySeq() {
    return getElementValueInt("DISPLAY_SEQ");
  }
}
