/*
 * Reads one unit of sale for a product: its CRUD flag and UOM code as strings, its quantity as a
 * double, and its tare weight and type as ints.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class ProductUnitsOfSaleData extends CDBData {

  public ProductUnitsOfSaleData() {
  }

  public String getCrud() {
    return getElementValue("CRUD");
  }

  /**
   * QUANTITY is read as a double, so fractional quantities can come through; tare weight below is
   * read as an int.
   */
  public double getQuantity() {
    return getElementValueDouble("QUANTITY");
  }

  public String getUOMCode() {
    return getElementValue("UOM_CODE");
  }

  public int getTareWeight() {
    return getElementValueInt("TARE_WEIGHT");
  }

  public int getType() {
    return getElementValueInt("TYPE");
  }

}
