/*
 * Reads one product stop, with its SKU, reason, login name and start and end dates, and wraps each
 * of its ORGU_CODE entries as a ProductStopOrgUnitsData that shares this object's data.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import uk.co.calvanex.util.LocalDate;

public class ProductStopData extends CDBData {
  public ProductStopData() {
  }

  public String getCrud() {
    return getElementValue("CRUD");
  }

  public String getSkuCode() {
    return getElementValue("SKU_CODE");
  }

  public int getStopReason() {
    return getElementValueInt("STOP_REASON");
  }

  public String getLoginName() {
    return getElementValue("LOGIN_NAME");
  }

  /**
   * The start and end dates are converted to LocalDate through getElementValueLocalDate, not
   * returned as strings.
   */
  public LocalDate getProdStopCommence() {
    return getElementValueLocalDate("PROD_STOP_COMMENCE");
  }

  public LocalDate getProdStopEnd() {
    return getElementValueLocalDate("PROD_STOP_END");
  }

  /**
   * The array is sized from getElementCount("ORGU_CODE") and filled from getNodeList("ORGU_CODE"),
   * so both must count alike. Zero entries give an empty array; for example, four entries give
   * four wrappers, one per element.
   */
  public ProductStopOrgUnitsData[] getProductStopOrgUnitsData() {
    ProductStopOrgUnitsData[] productStopOrgUnitsData = new ProductStopOrgUnitsData[getElementCount(
        "ORGU_CODE")];
    NodeList list = getNodeList("ORGU_CODE");
    for (int x = 0; x < productStopOrgUnitsData.length; x++) {
      productStopOrgUnitsData[x] = new ProductStopOrgUnitsData();
      productStopOrgUnitsData[x].setData(getData());
      productStopOrgUnitsData[x].setElement((Element)list.item(x));
    }
    return productStopOrgUnitsData;
  }
}
