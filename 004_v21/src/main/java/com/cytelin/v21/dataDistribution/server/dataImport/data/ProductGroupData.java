/*
 * Reads one product group from XML through CDBData's lookups by tag name: the group's own codes,
 * risks, flags and trade dates, and its repeated sub-records. Each builder method counts a tag,
 * fetches the matching node list, and wraps every element in a new CDBData subclass that gets this
 * object's data through setData and its own element through setElement. Four of those subclasses
 * are inner classes here, so they exist only through an enclosing ProductGroupData. The other two,
 * for structure and product links, are top-level types.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ProductGroupData extends CDBData {
  /**
   * One TIME_RESTRICTION entry, as built by getProdGrpTimeRestriction; getCode reads the TIME_CODE
   * tag.
   */
  public class ProdGrpTimeRestriction extends CDBData {
    public String getCrud() {
      return getElementValue("CRUD");
    }

    public String getCode() {
      return getElementValue("TIME_CODE");
    }
  }

  /**
   * One ORGU_VARIANCE entry, as built by getProdGrpOrgUnitVariances, holding per-outlet overrides
   * of pricing, discount, salesperson, printing, stock and margin settings. Prices, discount
   * limits, margins and tolerances are read as doubles, formats and types as ints, and switches as
   * booleans.
   */
  public class ProdGrpOrgUnitVariances extends CDBData {
    public String getCrud() {
      return getElementValue("CRUD");
    }

    public String getOutletCode() {
      return getElementValue("OUTLET_CODE");
    }

    public double getHaloPrice() {
      return getElementValueDouble("HALO_PRICE");
    }

    public double getLaloPrice() {
      return getElementValueDouble("LALO_PRICE");
    }

    /**
     * Reads the PRICE_OVERRIDE tag; the getter's spelling differs from the tag's.
     */
    public boolean getPriceOveride() {
      return getElementValueBoolean("PRICE_OVERRIDE");
    }

    public boolean getCanBeRefunded() {
      return getElementValueBoolean("CAN_BE_REFUNDED");
    }

    public boolean getCanBeDiscounted() {
      return getElementValueBoolean("CAN_BE_DISCOUNTED");
    }

    public String getTaxNumber() {
      return getElementValue("TAX_NUMBER");
    }

    public boolean getCanStaffDisc() {
      return getElementValueBoolean("CAN_STAFF_DISC");
    }

    public boolean getLoyaltyProducts() {
      return getElementValueBoolean("LOYALTY_PRODUCTS");
    }

    public double getMaxDiscVal() {
      return getElementValueDouble("MAX_DISCOUNT_VAL");
    }

    public double getMaxDiscPct() {
      return getElementValueDouble("MAX_DISCOUNT_PCT");
    }

    public boolean getCanGroupSell() {
      return getElementValueBoolean("CAN_GROUP_SELL");
    }

    public boolean getAcceptUnknownItem() {
      return getElementValueBoolean("ACCEPT_UNKNOWN_ITEM");
    }

    /**
     * This class reads ADDRESS_CAPTURE, while the outer class's getCaptureAddress reads
     * CAPTURE_ADDRESS, so the two getters read different tags.
     */
    public boolean getCaptureAddress() {
      return getElementValueBoolean("ADDRESS_CAPTURE");
    }

    public String getSourceSystem() {
      return getElementValue("SOURCE_SYSTEM");
    }

    public boolean getForceQty() {
      return getElementValueBoolean("FORCE_QTY");
    }

    public int getSkuType() {
      return getElementValueInt("SKU_TYPE");
    }

    public boolean getFractionalQty() {
      return getElementValueBoolean("FRACTIONAL_QTY");
    }

    /**
     * The tag is spelt EMBED_PRICE_OVERIDE, and lookups match the tag text, so the incoming XML
     * must use that exact spelling.
     */
    public boolean getEmbedPriceOverRide() {
      return getElementValueBoolean("EMBED_PRICE_OVERIDE");
    }

    public boolean getSalePersonReq() {
      return getElementValueBoolean("SALESPERSON_REQUIRED");
    }

    public boolean getSalePersonPrint() {
      return getElementValueBoolean("SALESPERSON_PRINT");
    }

    public boolean getSalePersonDept() {
      return getElementValueBoolean("SALESPERSON_DEPT");
    }

    public int getMerchFormat() {
      return getElementValueInt("MERCHANDISE_FORMAT");
    }

    public boolean getLabelsRequired() {
      return getElementValueBoolean("LABELS_REQUIRED");
    }

    public int getPriceUpdate() {
      return getElementValueInt("PRICE_UPDATE");
    }

    public boolean getOpenPrice() {
      return getElementValueBoolean("OPEN_PRICE");
    }

    public boolean getPrintDeliveryNote() {
      return getElementValueBoolean("PRINT_DELIVERY_NOTE");
    }

    /**
     * Reads DELIVERY_NOTE_FORMAT as an int; the getter's name is spelt differently from the tag.
     */
    public int getDeliveryNoteForamt() {
      return getElementValueInt("DELIVERY_NOTE_FORMAT");
    }

    public boolean getPrintCustReceipt() {
      return getElementValueBoolean("PRINT_CUSTOMER_RECEIPT");
    }

    public boolean getRecordStock() {
      return getElementValueBoolean("RECORD_STOCK");
    }

    public double getExpectedMargin() {
      return getElementValueDouble("EXPECTED_MARGIN");
    }

    public double getMarginTolerance() {
      return getElementValueDouble("MARGIN_TOLERANCE");
    }

    public double getStockCountTolerance() {
      return getElementValueDouble("STOCK_COUNT_TOLERANCE");
    }

    public boolean getOrderingUsesSeasons() {
      return getElementValueBoolean("ORDERING_USES_SEASONS");
    }

    /**
     * Reads the PRICE_CONST tag as an int.
     */
    public int getPriceConstant() {
      return getElementValueInt("PRICE_CONST");
    }

    public boolean getPrintDistributionAdviceNote() {
      return getElementValueBoolean("PRINT_DISTRIBUTION_ADVICE_NOTE");
    }

    public boolean getPrintStockRevaluation() {
      return getElementValueBoolean("PRINT_STOCK_REVALUATION");
    }

    public boolean getPrintDispatchNote() {
      return getElementValueBoolean("PRINT_DISPATCH_NOTE");
    }

    public boolean getCanTransactionDiscount() {
      return getElementValueBoolean("CAN_TRANSACTION_DISCOUNT");
    }
  }

  /**
   * One GEOG_RESTRICTION entry, as built by getProdGrpGeoVariances. It holds the same kind of
   * regional limits that ProductGeographicData reads for a single product, but some types differ:
   * the prize limit here is read as a double from MAX_PRIZE_AMOUNT, while ProductGeographicData
   * reads LOTTERY_MAX_PRIZE as an int.
   */
  public class ProdGrpGeoVariances extends CDBData {
    public String getCrud() {
      return getElementValue("CRUD");
    }

    public String getGeoRegCode() {
      return getElementValue("GEOG_REGION_CODE");
    }

    public double getMaxPrizeAmount() {
      return getElementValueDouble("MAX_PRIZE_AMOUNT");
    }

    public int getQtyRestriction() {
      return getElementValueInt("QTY_RESTRICTION");
    }

    public int getContentsQtyRestriction() {
      return getElementValueInt("CONTENTS_QTY_RESTRICTION");
    }

    public String getDepositChargeCode() {
      return getElementValue("DEPOSIT_CHARGE_CODE");
    }

    /**
     * Reads AGE_WARNING_CUSTOMER; getAgeWarnOperator below reads AGE_WARNING_OPERATOR.
     */
    public int getAgeWarnCustomer() {
      return getElementValueInt("AGE_WARNING_CUSTOMER");
    }

    public int getAgeWarnOperator() {
      return getElementValueInt("AGE_WARNING_OPERATOR");
    }

    public boolean getZone() {
      return getElementValueBoolean("ZONE_RESTRICTION");
    }

    public boolean getTransportRestriction() {
      return getElementValueBoolean("TRANSPORT_RESTRICTION");
    }
  }

  /**
   * One PRODUCT_GROUP_PROPERTY entry, as built by getProdGrpProperties; it pairs the PROPERTY
   * value with an int read from PROPERTY's type attribute.
   */
  public class ProdGrpProperties extends CDBData {
    public String getCrud() {
      return getElementValue("CRUD");
    }

    public String getProperty() {
      return getElementValue("PROPERTY");
    }

    /**
     * Reads the type attribute of PROPERTY as an int, not the element's text.
     */
    public int getPropertyType() {
      return getAttributeValueInt("PROPERTY", "type");
    }
  }

  public ProductGroupData() {
  }

  public String getCrud() {
    return getElementValue("CRUD");
  }

  public String getCompanyCode() {
    return getElementValue("COMPANY_CODE");
  }

  public String getGroupCode() {
    return getElementValue("GROUP_CODE");
  }

  public String getGroupDescription() {
    return getElementValue("GROUP_DESCRIPTION");
  }

  public String getGroupName() {
    return getElementValue("GROUP_NAME");
  }

  public int getInsuranceRisk() {
    return getElementValueInt("INSURANCE_RISK");
  }

  public int getFraudRisk() {
    return getElementValueInt("FRAUD_RISK");
  }

  /**
   * Reads CAPTURE_ADDRESS, a different tag from ADDRESS_CAPTURE in ProdGrpOrgUnitVariances.
   */
  public boolean getCaptureAddress() {
    return getElementValueBoolean("CAPTURE_ADDRESS");
  }

  /**
   * STOCK_ITEM is returned as a raw string, not converted to a boolean like CAN_BE_MERCH below.
   */
  public String getStockItem() {
    return getElementValue("STOCK_ITEM");
  }

  public boolean getCanBeMerch() {
    return getElementValueBoolean("CAN_BE_MERCH");
  }

  public String getStaffDiscountCategory() {
    return getElementValue("STAFF_DISCOUNT_CATEGORY");
  }

  /**
   * The trade start and end dates are returned as unparsed strings; ProductStopData uses
   * getElementValueLocalDate for its dates instead.
   */
  public String getTradeStartDate() {
    return getElementValue("TRADE_START_DATE");
  }

  public String getTradeEndDate() {
    return getElementValue("TRADE_END_DATE");
  }

  public String getMainGroupCode() {
    return getElementValue("MAIN_GROUP_CODE");
  }

  public int getReportPrintConst() {
    return getElementValueInt("REPORT_PRINT_CONST");
  }

  /**
   * The array is sized from getElementCount("STRUCTURE") and filled from getNodeList("STRUCTURE"),
   * so both must count the same entries. Zero entries yield an empty array, not null. Each wrapper
   * shares this object's data and is bound to one STRUCTURE element.
   */
  public ProductGroupStructureData[] getProductGroupStructureData() {
    ProductGroupStructureData[] productGroupStructureData = new ProductGroupStructureData[getElementCount(
        "STRUCTURE")];
    NodeList list = getNodeList("STRUCTURE");
    for (int x = 0; x < productGroupStructureData.length; x++) {
      productGroupStructureData[x] = new ProductGroupStructureData();
      productGroupStructureData[x].setData(getData());
      productGroupStructureData[x].setElement((Element)list.item(x));
    }
    return productGroupStructureData;
  }

  /**
   * Same build over PRODUCT entries, into the top-level ProductGroupProductData type.
   */
  public ProductGroupProductData[] getProductGroupProductData() {
    ProductGroupProductData[] productGroupProductData = new ProductGroupProductData[getElementCount("PRODUCT")];
    NodeList list = getNodeList("PRODUCT");
    for (int x = 0; x < productGroupProductData.length; x++) {
      productGroupProductData[x] = new ProductGroupProductData();
      productGroupProductData[x].setData(getData());
      productGroupProductData[x].setElement((Element)list.item(x));
    }
    return productGroupProductData;
  }

  /**
   * Same build over TIME_RESTRICTION entries; new ProdGrpTimeRestriction() uses this object as its
   * enclosing instance.
   */
  public ProdGrpTimeRestriction[] getProdGrpTimeRestriction() {
    ProdGrpTimeRestriction[] prodGrpTimeRestriction = new ProdGrpTimeRestriction[getElementCount(
        "TIME_RESTRICTION")];
    NodeList list = getNodeList("TIME_RESTRICTION");
    for (int x = 0; x < prodGrpTimeRestriction.length; x++) {
      prodGrpTimeRestriction[x] = new ProdGrpTimeRestriction();
      prodGrpTimeRestriction[x].setData(getData());
      prodGrpTimeRestriction[x].setElement((Element)list.item(x));
    }
    return prodGrpTimeRestriction;
  }

  /**
   * Same build over ORGU_VARIANCE entries. For example, two ORGU_VARIANCE entries give an array of
   * two, with each wrapper reading one outlet's overrides.
   */
  public ProdGrpOrgUnitVariances[] getProdGrpOrgUnitVariances() {
    ProdGrpOrgUnitVariances[] prodGrpOrgUnitVariances = new ProdGrpOrgUnitVariances[getElementCount(
        "ORGU_VARIANCE")];
    NodeList list = getNodeList("ORGU_VARIANCE");
    for (int x = 0; x < prodGrpOrgUnitVariances.length; x++) {
      prodGrpOrgUnitVariances[x] = new ProdGrpOrgUnitVariances();
      prodGrpOrgUnitVariances[x].setData(getData());
      prodGrpOrgUnitVariances[x].setElement((Element)list.item(x));
    }
    return prodGrpOrgUnitVariances;
  }

  /**
   * Reads GEOG_RESTRICTION entries, though the returned type is named for variances.
   */
  public ProdGrpGeoVariances[] getProdGrpGeoVariances() {
    ProdGrpGeoVariances[] prodGrpGeoVariances = new ProdGrpGeoVariances[getElementCount(
        "GEOG_RESTRICTION")];
    NodeList list = getNodeList("GEOG_RESTRICTION");
    for (int x = 0; x < prodGrpGeoVariances.length; x++) {
      prodGrpGeoVariances[x] = new ProdGrpGeoVariances();
      prodGrpGeoVariances[x].setData(getData());
      prodGrpGeoVariances[x].setElement((Element)list.item(x));
    }
    return prodGrpGeoVariances;
  }

  /**
   * Same build over PRODUCT_GROUP_PROPERTY entries, wrapping each in an inner ProdGrpProperties.
   */
  public ProdGrpProperties[] getProdGrpProperties() {
    ProdGrpProperties[] prodGrpProperties = new ProdGrpProperties[getElementCount("PRODUCT_GROUP_PROPERTY")];
    NodeList list = getNodeList("PRODUCT_GROUP_PROPERTY");
    for (int x = 0; x < prodGrpProperties.length; x++) {
      prodGrpProperties[x] = new ProdGrpProperties();
      prodGrpProperties[x].setData(getData());
      prodGrpProperties[x].setElement((Element)list.item(x));
    }
    return prodGrpProperties;
  }
}
