/*
 * Reads one product's geographic settings, such as tax, age warnings, prize and quantity limits
 * and restriction flags, from XML through CDBData's lookups by tag name. Codes come back as
 * strings, numbers as ints and flags as booleans. Each repeated SIZE or TENDER_RESTRICTION entry
 * becomes its own CDBData wrapper that shares this object's data and is bound to one matching
 * element.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ProductGeographicData extends CDBData {
  /**
   * Inner, non-static class, so each instance needs an enclosing ProductGeographicData;
   * getSizeData creates them with this object as that enclosing instance.
   */
  public class ProductSizeData extends CDBData {
    public String getCrud() {
      return getElementValue("CRUD");
    }

    public String getSizeCode() {
      return getElementValue("SIZE_CODE");
    }

    public String getSizeDesc() {
      return getElementValue("SIZE_DESCRIPTION");
    }
  }

  public ProductGeographicData() {
  }

  public String getCrud() {
    return getElementValue("CRUD");
  }

  public String getGeogRegionCode() {
    return getElementValue("GEOG_REGION_CODE");
  }

  public int getStdTaxPercent() {
    return getElementValueInt("STD_TAX_PERCENT");
  }

  public int getAgeWarningOperator() {
    return getElementValueInt("AGE_WARNING_OPERATOR");
  }

  public int getAgeWarningCustomer() {
    return getElementValueInt("AGE_WARNING_CUSTOMER");
  }

  public int getLotteryMaxPrize() {
    return getElementValueInt("LOTTERY_MAX_PRIZE");
  }

  /**
   * The value is read from the ZONE_RESTRICTION tag, whose name differs from the getter's.
   */
  public boolean getZone() {
    return getElementValueBoolean("ZONE_RESTRICTION");
  }

  public int getQtyRestriction() {
    return getElementValueInt("QTY_RESTRICTION");
  }

  public int getContentsQtyRestriction() {
    return getElementValueInt("CONTENTS_QTY_RESTRICTION");
  }

  public int getRefundNoResale() {
    return getElementValueInt("REFUND_NO_RESALE");
  }

  public String getDepositChargeCode() {
    return getElementValue("DEPOSIT_CHARGE_CODE");
  }

  public boolean getTransportRestriction() {
    return getElementValueBoolean("TRANSPORT_RESTRICTION");
  }

  public ProductSizeData[] getSizeData() {
    // The array length comes from getElementCount and the elements from getNodeList, so both must
    // count the same SIZE entries. With no SIZE entries an empty array is returned, not null.
    // Three SIZE entries give indices 0 to 2, each wrapper bound to list.item(x).
    ProductSizeData[] prodData = new ProductSizeData[getElementCount("SIZE")];
    NodeList list = getNodeList("SIZE");
    for (int x = 0; x < prodData.length; x++) {
      prodData[x] = new ProductSizeData();
      prodData[x].setData(getData());
      prodData[x].setElement((Element)list.item(x));
    }
    return prodData;
  }

  /**
   * Same build as getSizeData, over TENDER_RESTRICTION entries and the top-level
   * ProductTenderRestrictionsData type.
   */
  public ProductTenderRestrictionsData[] getTenderRestrictionData() {
    ProductTenderRestrictionsData[] productTenderRestrictionsData = new ProductTenderRestrictionsData[getElementCount(
        "TENDER_RESTRICTION")];
    NodeList list = getNodeList("TENDER_RESTRICTION");
    for (int x = 0; x < productTenderRestrictionsData.length; x++) {
      productTenderRestrictionsData[x] = new ProductTenderRestrictionsData();
      productTenderRestrictionsData[x].setData(getData());
      productTenderRestrictionsData[x].setElement((Element)list.item(x));
    }
    return productTenderRestrictionsData;
  }
}
