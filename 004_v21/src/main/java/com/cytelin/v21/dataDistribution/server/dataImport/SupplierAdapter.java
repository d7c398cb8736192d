package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.SupplierData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.SupplierOrgUnitData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.SupplierOrgUnitProductData;
import com.cytelin.v21.iface.IDAddress;
import com.cytelin.v21.iface.IDAddressBoKeyLookup;
import com.cytelin.v21.iface.IDAddressLookup;
import com.cytelin.v21.iface.IDAddressSubType;
import com.cytelin.v21.iface.IDAddressSubTypeConstantIndexLookup;
import com.cytelin.v21.iface.IDAddressType;
import com.cytelin.v21.iface.IDAddressTypeConstantIndexLookup;
import com.cytelin.v21.iface.IDCurrency;
import com.cytelin.v21.iface.IDCurrencyBoKeyLookup;
import com.cytelin.v21.iface.IDGeographicalRegion;
import com.cytelin.v21.iface.IDGeographicalRegionBoKeyLookup;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitLookup;
import com.cytelin.v21.iface.IDOrganisationalUnitType;
import com.cytelin.v21.iface.IDOrganisationalUnitTypeBoKeyLookup;
import com.cytelin.v21.iface.IDProdUnitOfPurch;
import com.cytelin.v21.iface.IDProdUnitOfPurchLookup;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductBoKeyLookup;
import com.cytelin.v21.iface.IDSolPuopLink;
import com.cytelin.v21.iface.IDSolPuopLinkLookup;
import com.cytelin.v21.iface.IDSolPuopPrice;
import com.cytelin.v21.iface.IDSolPuopPriceLookup;
import com.cytelin.v21.iface.IDSuppProdPrice;
import com.cytelin.v21.iface.IDSuppProdPriceLookup;
import com.cytelin.v21.iface.IDSupplier;
import com.cytelin.v21.iface.IDSupplierBoKeyLookup;
import com.cytelin.v21.iface.IDSupplierLookup;
import com.cytelin.v21.iface.IDSupplierOrguLink;
import com.cytelin.v21.iface.IDSupplierOrguLinkBoKeyLookup;
import com.cytelin.v21.iface.IDSupplierOrguLinkLookup;
import com.cytelin.v21.iface.IDSuppliersGroup;
import com.cytelin.v21.iface.IDSuppliersGroupLookup;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.CurrencyManagerFactory;
import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface2.ICurrencyManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.util.LocalTimestamp;

/**
 Supplier Adapter - maintains the Supplier, its Address, Org Unit links, groups and ordering details.
 */
public class SupplierAdapter extends CDBAdapter {

  protected ICurrencyManager currencyManager = null;
  protected boolean post = false;
  protected IDSupplierLookup supplierLookup;
  protected IDSupplierBoKeyLookup supplierBoKeyLookup;
  protected IDProductBoKeyLookup productBoKeyLookup;
  protected IDGeographicalRegionBoKeyLookup geographicalRegionBoKeyLookup;
  protected IDAddressLookup addressLookup;
  protected IDAddressBoKeyLookup addressBoKeyLookup;
  protected IDSuppProdPriceLookup suppProdPriceLookup;
  protected IDSuppliersGroupLookup suppliersGroupLookup;
  protected IDCurrencyBoKeyLookup currencyBoKeyLookup;
  protected IDSupplierOrguLinkLookup supplierOrguLinkLookup;
  protected IDSupplierOrguLinkBoKeyLookup supplierOrguLinkBoKeyLookup;
  protected IDAddressSubTypeConstantIndexLookup addressSubTypeConstantIndexLookup = null;
  protected IDAddressTypeConstantIndexLookup addressTypeConstantIndexLookup = null;
  protected IDOrgUnitLookup orgUnitLookup = null;
  protected IDOrganisationalUnitTypeBoKeyLookup orguTypeBoKeyLookup = null;
  protected IDProdUnitOfPurchLookup prodUnitOfPurchLookup = null;
  protected IDSolPuopLinkLookup solPuopLinkLookup = null;
  protected IDSolPuopPriceLookup solPuopPriceLookup = null;
  protected BigDecimal orguId = null;
  protected BigDecimal parentOrguId = null;
  protected String supplierCode = null;

  /**
   Get the name of this adapter
   @return The name of this adapter
   */
  public String getName() {
    return "SUPPLIER";
  }

  /**
   Initialize the Adapter
   @param _instance The Instance Component
   @throws VException Thrown if anything goes wrong
   */
  public void initializeAdapter(IInstanceComponent _instance) throws VException {
    // The adapter is set up once, and later calls return at once. The lookups are resolved only
    // after the base class has initialized.
    if (super.initialized) return;
    super.initializeAdapter(_instance);

    currencyManager = CurrencyManagerFactory.findCurrencyManager(_instance);
    supplierLookup = (IDSupplierLookup) getLookup("DSupplierLookup");
    supplierBoKeyLookup = (IDSupplierBoKeyLookup) getLookup("DSupplierBoKeyLookup");
    productBoKeyLookup = (IDProductBoKeyLookup) getLookup("DProductBoKeyLookup");
    geographicalRegionBoKeyLookup = (IDGeographicalRegionBoKeyLookup) getLookup("DGeographicalRegionBoKeyLookup");
    addressLookup = (IDAddressLookup) getLookup("DAddressLookup");
    addressBoKeyLookup = (IDAddressBoKeyLookup) getLookup("DAddressBoKeyLookup");
    suppProdPriceLookup = (IDSuppProdPriceLookup) getLookup("DSuppProdPriceLookup");
    currencyBoKeyLookup = (IDCurrencyBoKeyLookup) getLookup("DCurrencyBoKeyLookup");
    supplierOrguLinkLookup = (IDSupplierOrguLinkLookup) getLookup("DSupplierOrguLinkLookup");
    supplierOrguLinkBoKeyLookup = (IDSupplierOrguLinkBoKeyLookup ) getLookup("DSupplierOrguLinkBoKeyLookup");
    addressSubTypeConstantIndexLookup = (IDAddressSubTypeConstantIndexLookup) getLookup("DAddressSubTypeConstantIndexLookup");
    addressTypeConstantIndexLookup = (IDAddressTypeConstantIndexLookup) getLookup("DAddressTypeConstantIndexLookup");
    orgUnitLookup = (IDOrgUnitLookup) getLookup("DOrgUnitLookup");
    prodUnitOfPurchLookup = (IDProdUnitOfPurchLookup) getLookup("DProdUnitOfPurchLookup");
    solPuopLinkLookup = (IDSolPuopLinkLookup) getLookup("DSolPuopLinkLookup");
    solPuopPriceLookup = (IDSolPuopPriceLookup) getLookup("DSolPuopPriceLookup");
    orguTypeBoKeyLookup = (IDOrganisationalUnitTypeBoKeyLookup) getLookup("DOrganisationalUnitTypeBoKeyLookup");
    suppliersGroupLookup = (IDSuppliersGroupLookup) getLookup("DSuppliersGroupLookup");
  }

  /**
   Create the Data from the given DOM Document
   @param _doc The DOM Document
   @return The Data object created
   */
  public ICDBData createData(Document _doc) {
    SupplierData _data = new SupplierData();
    _data.setData(_doc);
    return _data;
  }

  /**
   Insert the given Data Object
   @param _data The Data
   @throws UpdateFailedException Thrown if inserting the data failed
   */
  protected void insert(ICDBData _data) throws UpdateFailedException {
    SupplierData data = (SupplierData) _data;
    // supplierCode is a field read by the error messages in the helper methods, so it is set
    // before any lookup. It and orguId are overwritten on every call.
    supplierCode = data.getCode();
    // The duplicate check is skipped under post, because update() calls insert only after it has
    // already found no supplier with this code. In a plain insert, an existing code fails the
    // whole document.
    if (!post) {
      try {
        IDSupplier suppliers = getSupplier(data.getCode());
        if (suppliers != null) {
          throw new UpdateFailedException(getAdapterName() + " (cannot insert SUPPLIER - " + data.getCode() +
              " record already exists)");
        }
      } catch (VException ve) {
        throw new UpdateFailedException(createErrorMessage(getAdapterName() +
            " (cannot insert SUPPLIER - " + data.getCode() + " Supplier lookup failed)", ve));
      }
    }

    IDSupplier supplier = supplierLookup.fetchEmpty();
    BigDecimal supplierId = newId("SUPPLIER");
    supplier.setId(supplierId);
    supplier.setCode(data.getCode());
    supplier.setName(data.getName());
    supplier.setPersonId(null);

    // A type code with no validation code entry yields null and fails the insert, so a supplier is
    // never written without a type.
    BigDecimal valcId = fetchValidationCode(230, data.getType(), null);
    if (valcId == null) throw new UpdateFailedException(getAdapterName() + " Missing Validation Codes for SupplierType");
    supplier.setValcTypeId(valcId);

    // getGeoRegion throws for an unknown code, whereas getLegalTenderId below returns null and
    // leaves the currency unset.
    BigDecimal geogId = getGeoRegion(data.getGeogCode());
    supplier.setGeographicalRegionId(geogId);
    // Created and modified times come from two separate clock reads and can differ by a
    // millisecond.
    supplier.setCreatedDateTime(new LocalTimestamp(new java.sql.Timestamp((new Date()).getTime())));
    supplier.setModifiedDateTime(new LocalTimestamp(new java.sql.Timestamp((new Date()).getTime())));

    BigDecimal legtId = getLegalTenderId(data.getDefaultLegalTender());
    supplier.setCurrencyId(legtId);
    supplier.setBuyerId(null);
    supplier.setReviewDate(null);
    supplier.setReviewInterval(null);

    String shortName = data.getShortName();
    // Each isElementPresent() check refers to the element read by the getter just before it, so
    // that getter call must stay directly ahead of its check. A present element sets the field. An
    // absent one leaves it unset on insert and unchanged on update.
    if (data.isElementPresent()) {
      supplier.setShortName(shortName);
    }

    // The parent, if given, must exist on the system
    String parentCode = data.getParentCode();
    // An absent parent leaves parentId unset. A parent code that matches no supplier fails the
    // insert.
    if (data.isElementPresent()) {
      BigDecimal parentId = null;
      IDSupplier parent = getSupplier(parentCode);
      if (parent == null) {
        throw new UpdateFailedException(getAdapterName() + " (cannot insert SUPPLIER - " + data.getCode() +
            " Supplier lookup failed)");
      }
      parentId = parent.getId();
      supplier.setParentId(parentId);
    }

    // Tax Code
    String taxRegNumber = data.getTaxRegNumber();
    if (data.isElementPresent()) {
      supplier.setTaxRegNumber(taxRegNumber);
    }

    // Alternate code
    String alternateCode = data.getAlternateCode();
    if (data.isElementPresent()) {
      supplier.setAltCode(alternateCode);
    }

    // Insert the Supplier
    try {
      // The supplier row is written before the address and the org unit links, which all carry
      // supplierId.
      supplierLookup.insert(supplier);
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          " (cannot insert SUPPLIER - " + data.getCode() + " Supplier insert failed.)", ve));
    }
    // In this adapter saveData is passed 3 after every insert, 2 after every update and 1 after
    // every delete.
    saveData(supplier, 3);

    // Check if the address of type 4 (Supplier) already exists for the Supplier.
    // If so fail, otherwise create it.
    IDAddress addr = null;
    // A new id cannot own an address yet, but the lookup can still fail or find several type-4
    // rows, and both abort the insert.
    try {
      addr = getAddress(supplierId);
      if (addr != null) {
        throw new UpdateFailedException(getAdapterName() + " (cannot insert ADDRESS for Owner - " + supplierId +
            " record already exists)");
      }
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          " (cannot insert ADDRESS for Owner - " + supplierId + " Address lookup failed)", ve));
    }

    // Insert the Address
    BigDecimal addrId = newId("ADDRESS");
    IDAddress address = addressLookup.fetchEmpty();
    BigDecimal addsPostalId = null;
    BigDecimal addtSupplierId = null;
    address.setId(addrId);
    address.setOwner(supplierId);
    address.setPreferred(true);

    // Get the sub type for the addr (constant 3)
    BigDecimal addsId = getSubType(3);
    address.setSubType(addsId);
    BigDecimal addtId = getType(4);
    address.setType(addtId);
    address.setLine1(data.getAddressLine1());
    address.setLine2(data.getAddressLine2());
    address.setLine3(data.getAddressLine3());
    address.setLine4(data.getAddressLine4());
    address.setPostalCode(data.getPostCode());
    address.setTelephone(data.getTelephoneNumber());
    address.setExDirectory(false);
    address.setEmail(null);
    address.setMobile(null);
    address.setPager(null);
    address.setTelex(null);
    address.setFax(null);
    address.setUrl(null);
    address.setMonthsAtAddress(0);
    // insert the record
    try {
      addressLookup.insert(address);
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          " (cannot insert ADDRESS for ID - " + addrId + " Address lookup failed)" + ")", ve));
    }
    // save it in the cache
    saveData(address, 3);

    // insert the ORG_UNIT details for the Supplier
    SupplierOrgUnitData[] supplierOrgUnitData = data.getOrgUnits();

    // A supplier without org units is inserted with its address only.
    if (supplierOrgUnitData != null) {
      for (int x = 0; x < supplierOrgUnitData.length; x++) {
        insertOrgUnitLinks(supplierOrgUnitData[x], supplierId);
      }
    }
  }

  /**
   Insert the given OrgUnit Link
   @param data The Org Unit Data
   @param supplierId The Supplier Id
   @throws UpdateFailedException Thrown if inserting the data failed
   */
  private void insertOrgUnitLinks(SupplierOrgUnitData data, BigDecimal supplierId) throws UpdateFailedException {
    // getOrgUnit also stores its result in the orguId field, and this method reads that field
    // afterwards. Another getOrgUnit call in between would change the value seen here.
    orguId = getOrgUnit(data);
    IDSupplierOrguLink orgLink = getOrgUnitLink(orguId, supplierId);
    if (orgLink != null) {
      // For a "P" org unit entry, an existing link is updated instead. Any other code on an
      // existing link counts as a duplicate and fails.
      if (data.getCrud().equals("P")) {
        updateOrgUnitLinks(data, supplierId);
        return;
      } else {
        throw new UpdateFailedException(getAdapterName() + " (cannot insert SUPP_ORGU_LINK - " +
            supplierId + " record already exists");
      }
    }

    // Create the supplier org link
    BigDecimal solId = newId("SUPP_ORGU_LINK");
    IDSupplierOrguLink orguLink = supplierOrguLinkLookup.fetchEmpty();
    orguLink.setId(solId);
    orguLink.setSupplierId(supplierId);
    orguLink.setOrguId(orguId);

    // Lookup the status and set it
    BigDecimal valcId = fetchValidationCode(620, data.getStatus(), orguId);
    if (valcId == null) throw new UpdateFailedException(getAdapterName() + " Missing Validation Codes for SolStatus");
    orguLink.setValcIdSolStatus(valcId);

    // Tax code
    orguLink.setTaxExempt(data.getTaxExempt());

    // Lookup the legal tender for ordering
    BigDecimal orderLegtId = getLegalTenderId(data.getLegalTenderOrder());
    orguLink.setOrderCurrencyId(orderLegtId);

    // Lookup the legal tender for invoicing
    BigDecimal invoiceLegtId = getLegalTenderId(data.getLegalTenderInvoice());
    orguLink.setPayInvoiceCurrencyId(invoiceLegtId);

    orguLink.setCreatedDataTime(new LocalTimestamp(new java.sql.Timestamp((new Date()).getTime())));
    orguLink.setModifiedDateTime(new LocalTimestamp(new java.sql.Timestamp((new Date()).getTime())));
    orguLink.setInternalOrExternal(data.getInternalExternal());

    double cl = data.getCreditLimit();
    if (data.isElementPresent()) {
      // Amounts are built with a null currency argument, both here and for the minimum order value
      // below.
      ICurrency creditLimit = currencyManager.newCurrency(null, cl);
      orguLink.setCreditLimit(creditLimit);
    }

    double mov = data.getMinOrderValue();
    if (data.isElementPresent()) {
      ICurrency minOrderValue = currencyManager.newCurrency(null, mov);
      orguLink.setMinOrderValue(minOrderValue);
    }

    orguLink.setSettlementId(null);
    orguLink.setBankId(null);
    orguLink.setPaymentMethod(null);
    orguLink.setCancelOutstandingOrders(false);
    orguLink.setSendToHeadOffice(false);

    int leadTime = data.getLeadTime();
    if (data.isElementPresent()) {
      orguLink.setLeadTime(leadTime);
    }

    orguLink.setHomeOrImport(true);
    orguLink.setPolicyStock(0);
    orguLink.setAutoGoodsIn(false);
    orguLink.setPersonId(null);
    orguLink.setCustomerId(null);

    int supplyType = data.getSupplyType();
    if (data.isElementPresent()) {
      // The supply type id is stored even when the lookup returns null; only the status lookup is
      // checked.
      orguLink.setValcIdSupply(fetchValidationCode(601, supplyType, null));
    }

    orguLink.setDelMon(data.getDeliveryMonday());
    orguLink.setDelTue(data.getDeliveryTuesday());
    orguLink.setDelWed(data.getDeliveryWednesday());
    orguLink.setDelThu(data.getDeliveryThursday());
    orguLink.setDelFri(data.getDeliveryFriday());
    orguLink.setDelSat(data.getDeliverySaturday());
    orguLink.setDelSun(data.getDeliverySunday());
    int delMaxDays = data.getDeliveryMaxDays();
    if (data.isElementPresent()) {
      orguLink.setDelMaxDays(delMaxDays);
    }
    orguLink.setTransMon(data.getTransmitMonday());
    orguLink.setTransTue(data.getTransmitTuesday());
    orguLink.setTransWed(data.getTransmitWednesday());
    orguLink.setTransThu(data.getTransmitThursday());
    orguLink.setTransFri(data.getTransmitFriday());
    orguLink.setTransSat(data.getTransmitSaturday());
    orguLink.setTransSun(data.getTransmitSunday());

    String tempTime = data.getTransmitTimeMonday();
    if (data.isElementPresent()) {
      orguLink.setTransTimeMon(convertToLocalTime("TRANS_TIME_MON", tempTime));
    }
    tempTime = data.getTransmitTimeTuesday();
    if (data.isElementPresent()) {
      orguLink.setTransTimeTue(convertToLocalTime("TRANS_TIME_TUE", tempTime));
    }
    tempTime = data.getTransmitTimeWednesday();
    if (data.isElementPresent()) {
      orguLink.setTransTimeWed(convertToLocalTime("TRANS_TIME_WED", tempTime));
    }
    tempTime = data.getTransmitTimeThursday();
    if (data.isElementPresent()) {
      orguLink.setTransTimeThu(convertToLocalTime("TRANS_TIME_THU", tempTime));
    }
    tempTime = data.getTransmitTimeFriday();
    if (data.isElementPresent()) {
      orguLink.setTransTimeFri(convertToLocalTime("TRANS_TIME_FRI", tempTime));
    }
    tempTime = data.getTransmitTimeSaturday();
    if (data.isElementPresent()) {
      orguLink.setTransTimeSat(convertToLocalTime("TRANS_TIME_SAT", tempTime));
    }
    tempTime = data.getTransmitTimeSunday();
    if (data.isElementPresent()) {
      orguLink.setTransTimeSun(convertToLocalTime("TRANS_TIME_SUN", tempTime));
    }

    // Ordering code
    String orderingCode = data.getOrderingCode();
    if (data.isElementPresent()) {
      orguLink.setOrderingCode(orderingCode);
    }

    try {
      supplierOrguLinkLookup.insert(orguLink);
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          " (cannot insert SUPP_ORGU_LINK Supplier " + supplierId + " Supp Orgu Link insert failed)", ve));
    }
    saveData(orguLink, 3);

    // Add Supplier Groups
    SupplierOrgUnitData.SupplierOrgUnitGroupData[] supplierOrgUnitGroupData = data.getGroups();
    // Groups are inserted before products because a product's SUPPLIERS_GROUP code is resolved by
    // getSupplierGroupId against the groups already stored for this solId. getGroups() and
    // getProducts() must return an array, possibly empty, never null.
    if (supplierOrgUnitGroupData.length != 0) {
      for (int x = 0; x < supplierOrgUnitGroupData.length; x++) {
        insertSupplierGroup(supplierOrgUnitGroupData[x], solId);
      }
    }


    // Insert each product's ordering details
    SupplierOrgUnitProductData[] supplierOrgUnitProductData = data.getProducts();
    if (supplierOrgUnitProductData.length != 0) {
      for (int x = 0; x < supplierOrgUnitProductData.length; x++) {
        insertOrderingDetails(supplierOrgUnitProductData[x], solId);
      }
    }
  }

  /**
   Insert the ordering details for a product
   @param data The Product Data
   @param solId The Supp Orgu Link Id
   @throws UpdateFailedException Thrown if inserting the data failed
   */
  private void insertOrderingDetails(SupplierOrgUnitProductData data, BigDecimal solId) throws UpdateFailedException {
    // get the id of the Product (lookup of BoKey)
    BigDecimal prodId = getProdId(data.getSku());
    // An absent ordering quantity means no purchase unit is given. The product is then recorded as
    // a SUPP_PROD_PRICE under the link rather than as a SOL_PUOP_LINK.
    double orderingQty = data.getOrderingQty();
    if (!data.isElementPresent()) {
      // ordering Qty missing - treated as a supplier product price record
      insertSupplierProdPrice(data, solId, prodId);
      return;
    }
    // get the unit of measure
    BigDecimal ordUnomId = null;
    try {
      ordUnomId = super.dataCache.getUnitOfMeasure(data.getOrderingUnom());
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          "Failed to read Ordering Unit of Measure: " + data.getOrderingUnom(), ve));
    }
    // fetch/create the puop
    BigDecimal puopId = fetchProdUnitOfPurch(prodId, ordUnomId, orderingQty, "insert", data.getSku());
    if (puopId == null) {
      // insert the records
      puopId = newId("PROD_UNIT_OF_PURCH");
      IDProdUnitOfPurch prodUnitOfPurch = prodUnitOfPurchLookup.fetchEmpty();
      prodUnitOfPurch.setId(puopId);
      prodUnitOfPurch.setProductId(prodId);
      prodUnitOfPurch.setQuantity(orderingQty);
      prodUnitOfPurch.setUnomId(ordUnomId);
      try {
        prodUnitOfPurchLookup.insert(prodUnitOfPurch);
      } catch (VException ve) {
        throw new UpdateFailedException(createErrorMessage(getAdapterName() +
            " (cannot insert PROD_UNIT_OF_PURCH for Product: " + data.getSku() +
            " Supplier: " + supplierCode + " - insert failed)", ve));
      }
      saveData(prodUnitOfPurch, 3);
    }
    // fetch the sol_puop link
    IDSolPuopLink solPuopLink = fetchSolPuopLink(puopId, solId, "insert", data.getSku());
    if (solPuopLink != null) {
      throw new UpdateFailedException(getAdapterName() + "cannot insert SOL_PUOP_LINK - SolId: " +
          solId + " Product: " + prodId + " record already exists");
    }
    // create the SolPuopLink
    solPuopLink = solPuopLinkLookup.fetchEmpty();
    solPuopLink.setId(newId("SOL_PUOP_LINK"));
    solPuopLink.setSuppOrguLinkId(solId);
    solPuopLink.setProdUnitOfPurchId(puopId);
    // PREFER_TO_BUY and CURRENT_SUPPLIER must both be present on insert, otherwise the else
    // branches below reject the product. Every other field here is optional.
    boolean buy = data.getPreferToBuy();
    if (data.isElementPresent()) {
      solPuopLink.setPreferBuy(buy);
      boolean sell = data.getCurrentSupplier();
      if (data.isElementPresent()) {
        solPuopLink.setCurrentSell(sell);
        // A lead time brings its unit of measure with it. The unit is read only when LEAD_TIME is
        // present.
        int leadTime = data.getLeadTime();
        if (data.isElementPresent()) {
          solPuopLink.setLeadTime(leadTime);
          BigDecimal leadUnomId = null;
          try {
            leadUnomId = super.dataCache.getUnitOfMeasure(data.getLeadTimeUnom());
            solPuopLink.setLeadUnom(leadUnomId);
          } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() +
                "Failed to read Lead Time Unit of Measure: " + data.getLeadTimeUnom(), ve));
          }
        }

        String supplierProdCode = data.getSupplierProdCode();
        if (data.isElementPresent()) {
          solPuopLink.setProdCode(supplierProdCode);
        }

        double minOrderQty = data.getMinimumOrderQty();
        if (data.isElementPresent()) {
          solPuopLink.setMinOrderQty(minOrderQty);
        }

        double minOrderVal = data.getMinimumOrderVal();
        if (data.isElementPresent()) {
          solPuopLink.setMinOrderValue(currencyManager.newCurrency(null, minOrderVal));
        }

        int shipMethod = data.getShipmentMethod();
        if (data.isElementPresent()) {
          solPuopLink.setValcIdShipMethod(fetchValidationCode(766, shipMethod, null));
        }

        String groupCode = data.getSuppliersGroupCode();
        if (data.isElementPresent()) {
          // The group code must match exactly one SUPPLIERS_GROUP under this solId, or
          // getSupplierGroupId throws.
          solPuopLink.setSuppGroup(getSupplierGroupId(solId, "insert", groupCode));
        }

        try {
          solPuopLinkLookup.insert(solPuopLink);
        } catch (VException ve) {
          throw new UpdateFailedException(createErrorMessage(getAdapterName() +
              " (cannot insert SOL_PUOP_LINK - SolId: " + solId + " Product: " + prodId +
              " Supp Prod Price insert failed)", ve));
        }

        saveData(solPuopLink, 3);
      } else {
        throw new UpdateFailedException(getAdapterName() + " (cannot insert SUPPLIER - " +
            supplierCode + " CURRENT_SUPPLIER tag MUST be provided on Insert)");
      }
    } else {
      throw new UpdateFailedException(getAdapterName() + " (cannot insert SUPPLIER - " +
          supplierCode + " PREFER_TO_BUY tag MUST be provided on Insert)");
    }
  }

  /**
   Insert a Supplier Product Price
   @param data The Product Data
   @param solId The Supp Orgu Link Id
   @param prodId The Product Id
   @throws UpdateFailedException Thrown if inserting the data failed
   */
  private void insertSupplierProdPrice(SupplierOrgUnitProductData data, BigDecimal solId,
                                       BigDecimal prodId) throws UpdateFailedException {
    // Check uniqueness...
    IDSuppProdPrice prodPrice = getSuppProdPrice(solId, prodId);


    // There is at most one SUPP_PROD_PRICE per link and product. "P" input redirects to update and
    // other codes fail. updateSupplierProdPrice sends work back here only when no row exists, so
    // the two methods never loop.
    if (prodPrice != null) {
      if (data.getCrud().equals("P")) {
        updateSupplierProdPrice(data, solId, prodId);
        return;
      } else {
        throw new UpdateFailedException(getAdapterName() + "cannot insert SUPP_PROD_PRICE - SolId: " +
            solId + " Product: " + prodId + " record already exists");
      }
    }

    // insert supp prod price
    IDSuppProdPrice suppProdPrice = suppProdPriceLookup.fetchEmpty();
    suppProdPrice.setId(newId("SUPP_PROD_PRICE"));
    suppProdPrice.setSolId(solId);
    suppProdPrice.setProdId(prodId);
    boolean prefBuy = false;
    prefBuy = data.getPreferToBuy();
    // Absent flags default to false on insert. On update, absent flags keep their stored value
    // instead.
    if (data.isElementPresent()) {
      suppProdPrice.setPreferBuy(prefBuy);
    } else {
      suppProdPrice.setPreferBuy(false);
    }
    boolean sell = false;
    sell = data.getCurrentSupplier();
    if (data.isElementPresent()) {
      suppProdPrice.setCurrentSell(sell);
    } else {
      suppProdPrice.setCurrentSell(false);
    }
    suppProdPrice.setCreated(new LocalTimestamp(new java.sql.Timestamp((new Date()).getTime())));
    suppProdPrice.setModified(new LocalTimestamp(new java.sql.Timestamp((new Date()).getTime())));
    // All pricing columns start empty; this adapter maintains only the link, the product and the
    // two flags.
    suppProdPrice.setProdCode(null);
    suppProdPrice.setUnomId(null);
    suppProdPrice.setUnomQty(null);
    suppProdPrice.setPrice(null);
    suppProdPrice.setLegalTenderId(null);
    suppProdPrice.setLeadUnomId(null);
    suppProdPrice.setValcShipment(null);
    suppProdPrice.setPricingPrice(null);
    suppProdPrice.setUnomIdPricing(null);
    try {
      suppProdPriceLookup.insert(suppProdPrice);
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          " (cannot insert SUPP_PROD_PRICE - SolId: " + solId + " Product: " + prodId +
          " Supp Prod Price insert failed)", ve));
    }
    saveData(suppProdPrice, 3);
  }

  /**
   Insert the Supplier Group
   @param data The Group Data
   @param solId The Supp Orgu Link Id
   @throws UpdateFailedException Thrown if inserting the data failed
   */
  private void insertSupplierGroup(SupplierOrgUnitData.SupplierOrgUnitGroupData data, BigDecimal solId)
      throws UpdateFailedException {
    // No existence check is made here. Callers reach this only for a new link or after
    // updateSupplierGroup found no row. Two groups with one code under one solId would make
    // getSupplierGroupId reject that code.
    IDSuppliersGroup suppGroup = suppliersGroupLookup.fetchEmpty();
    suppGroup.setId(newId("SUPPLIERS_GROUP"));
    suppGroup.setSolId(solId);
    suppGroup.setCode(data.getGroupCode());
    suppGroup.setLeadTime(data.getGroupLeadTime());
    try {
      suppliersGroupLookup.insert(suppGroup);
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          " (cannot insert SUPPLIERS_GROUP: " + data.getGroupCode() + ")", ve));
    }
    saveData(suppGroup, 3);
  }

  /**
   Post the given Data Object - could be insert or update
   @throws UpdateFailedException Thrown if posting the data failed
   */
  protected void post(ICDBData _data) throws UpdateFailedException {
    // post() behaves like update() with one difference: a supplier code that is not found is
    // inserted instead of rejected. The flag is read by update() and insert() and cleared after
    // update() returns, also when it fails.
    post = true;
    try {
      update(_data);
    } finally {
      post = false;
    }
  }

  /**
   Update the given Data Object
   @param _data The Data
   @throws UpdateFailedException Thrown if updating the data failed
   */
  protected void update(ICDBData _data) throws UpdateFailedException {
    SupplierData data = (SupplierData) _data;
    supplierCode = data.getCode();
    IDSupplier suppliers[] = null;

    try {
      // An empty result inserts under post and fails otherwise. With several matches, the first
      // supplier is updated.
      suppliers = supplierBoKeyLookup.fetchByCode(data.getCode());
      if (suppliers.length == 0) {
        // If posting then insert the record.
        if (post) {
          insert(_data);
          return;
        } else {
          throw new UpdateFailedException(getAdapterName() + " (cannot update SUPPLIER - " +
              data.getCode() + " record does not exist)");
        }
      }
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          " (cannot update SUPPLIER - " + data.getCode() + " Supplier lookup failed)", ve));
    }

    IDSupplier supplier = suppliers[0];
    BigDecimal supplierId = supplier.getId();
    // The clone taken before any change lets the equals check below skip both the write and the
    // new modified time when nothing differs.
    IDSupplier origSupplier = (IDSupplier) supplier.clone();
    supplier.setName(data.getName());

    BigDecimal valcId = fetchValidationCode(230, data.getType(), null);
    if (valcId == null) throw new UpdateFailedException(getAdapterName() + " Missing Validation Codes for SupplierType");
    supplier.setValcTypeId(valcId);

    BigDecimal geogId = getGeoRegion(data.getGeogCode());
    supplier.setGeographicalRegionId(geogId);
    BigDecimal legtId = getLegalTenderId(data.getDefaultLegalTender());
    supplier.setCurrencyId(legtId);

    String shortName = data.getShortName();
    if (data.isElementPresent()) {
      supplier.setShortName(shortName);
    }

    // Link to the parent, if given
    String parentCode = data.getParentCode();
    if (data.isElementPresent()) {
      BigDecimal parentId = getSupplier(parentCode).getId();
      supplier.setParentId(parentId);
    }

    // Tax Code
    String taxRegNumber = data.getTaxRegNumber();
    if (data.isElementPresent()) {
      supplier.setTaxRegNumber(taxRegNumber);
    }

    // Alternate code
    String alternateCode = data.getAlternateCode();
    if (data.isElementPresent()) {
      supplier.setAltCode(alternateCode);
    }

    // The modified time is set only after the comparison, so it cannot itself make the record look
    // changed.
    if (!(origSupplier.equals(supplier))) {
      supplier.setModifiedDateTime(new LocalTimestamp(new java.sql.Timestamp((new Date()).getTime())));
      try {
        supplierLookup.update(supplier);
      } catch (VException ve) {
        throw new UpdateFailedException(createErrorMessage(getAdapterName() +
            " (cannot insert SUPPLIER - " + data.getCode() + "Supplier update failed.)", ve));
      }
      saveData(supplier, 2);
    }
    // The address of type 4 (Supplier) must already exist for the Supplier
    IDAddress address = getAddress(supplierId);
    if (address == null) {
      throw new UpdateFailedException(getAdapterName() + " (cannot update ADDRESS for Supplier: " +
          data.getCode() + " - does not exist)");
    }

    // Get the orig addr
    IDAddress origAddress = (IDAddress) address.clone();

    // Get the sub type for the addr (constant 3)
    BigDecimal addsId = getSubType(3);
    address.setSubType(addsId);
    BigDecimal addtId = getType(4);
    address.setType(addtId);

    // Update the addr
    address.setLine1(data.getAddressLine1());
    address.setLine2(data.getAddressLine2());
    address.setLine3(data.getAddressLine3());
    address.setLine4(data.getAddressLine4());
    address.setPostalCode(data.getPostCode());
    address.setTelephone(data.getTelephoneNumber());

    // if it has changed write it to the db.
    if (!(origAddress.equals(address))) {
      try {
        addressLookup.update(address);
      } catch (VException ve) {
        throw new UpdateFailedException(createErrorMessage(getAdapterName() +
            " (cannot update ADDRESS for Owner - " + supplierId + " Address lookup failed)" + ")", ve));
      }
      saveData(address, 2);
    }

    // finally process the org units
    SupplierOrgUnitData[] supplierOrgUnitData = data.getOrgUnits();
    // Each org unit entry is dispatched on its code. "D" deletes; "C" and "P" go through insert,
    // which turns "P" on an existing link into an update; "U" updates. Any other code is ignored.
    if (supplierOrgUnitData != null) {
      for (int x = 0; x < supplierOrgUnitData.length; x++) {
        // delete the org unit link
        if (supplierOrgUnitData[x].getCrud().equals("D")) {
          deleteOrgUnitLinks(supplierOrgUnitData[x], supplierId);
        }
        // insert the org unit link
        if (supplierOrgUnitData[x].getCrud().equals("C") ||
            supplierOrgUnitData[x].getCrud().equals("P")) {
          insertOrgUnitLinks(supplierOrgUnitData[x], supplierId);
        }
        // update the org unit link
        if (supplierOrgUnitData[x].getCrud().equals("U")) {
          updateOrgUnitLinks(supplierOrgUnitData[x], supplierId);
        }
      }
    }
  }

  /**
   Update the given OrgUnit Link
   @param data The Org Unit Data
   @param supplierId The Supplier Id
   @throws UpdateFailedException Thrown if updating the data failed
   */
  private void updateOrgUnitLinks(SupplierOrgUnitData data, BigDecimal supplierId) throws UpdateFailedException {
    orguId = getOrgUnit(data);

    IDSupplierOrguLink orguLink = null;
    BigDecimal solId = null;
    try {
      orguLink = getOrgUnitLink(orguId, supplierId);
      // A missing link fails here for every code. "P" reaches this method only from
      // insertOrgUnitLinks, after the link was found.
      if (orguLink == null) {
        throw new UpdateFailedException(getAdapterName() + " (cannot update SUPP_ORGU_LINK - "
            + supplierId + " Supp Orgu Link update failed)");
      }
      solId = orguLink.getId();
    }
    catch (VException ve) {
      throw new UpdateFailedException(
          createErrorMessage(getAdapterName() + " (cannot fetch SUPP_ORGU_LINK - " + supplierId
              + " Supp Orgu Link lookup failed)", ve));
    }
    // The clone is for change detection. Setting the supplier and org unit ids again leaves them
    // unchanged, since the link was found by those same ids.
    IDSupplierOrguLink origOrguLink = (IDSupplierOrguLink)orguLink.clone();
    orguLink.setSupplierId(supplierId);
    orguLink.setOrguId(orguId);

    // Lookup the status and set it
    BigDecimal valcId = fetchValidationCode(620, data.getStatus(), orguId);
    if (valcId == null) throw new UpdateFailedException(getAdapterName() + " Missing Validation Codes for SolStatus");
    orguLink.setValcIdSolStatus(valcId);

    // Tax code
    orguLink.setTaxExempt(data.getTaxExempt());

    // Lookup the legal tender for ordering
    BigDecimal orderLegtId = getLegalTenderId(data.getLegalTenderOrder());
    orguLink.setOrderCurrencyId(orderLegtId);

    // Lookup the legal tender for invoicing
    BigDecimal invoiceLegtId = getLegalTenderId(data.getLegalTenderInvoice());
    orguLink.setPayInvoiceCurrencyId(invoiceLegtId);

    orguLink.setInternalOrExternal(data.getInternalExternal());

    double cl = data.getCreditLimit();
    if (data.isElementPresent()) {
      ICurrency creditLimit = currencyManager.newCurrency(null, cl);
      orguLink.setCreditLimit(creditLimit);
    }

    double mov = data.getMinOrderValue();
    if (data.isElementPresent()) {
      ICurrency minOrderValue = currencyManager.newCurrency(null, mov);
      orguLink.setMinOrderValue(minOrderValue);
    }

    int leadTime = data.getLeadTime();
    if (data.isElementPresent()) {
      orguLink.setLeadTime(leadTime);
    }

    int supplyType = data.getSupplyType();
    if (data.isElementPresent()) {
      orguLink.setValcIdSupply(fetchValidationCode(601, supplyType, null));
    }

    orguLink.setDelMon(data.getDeliveryMonday());
    orguLink.setDelTue(data.getDeliveryTuesday());
    orguLink.setDelWed(data.getDeliveryWednesday());
    orguLink.setDelThu(data.getDeliveryThursday());
    orguLink.setDelFri(data.getDeliveryFriday());
    orguLink.setDelSat(data.getDeliverySaturday());
    orguLink.setDelSun(data.getDeliverySunday());
    int delMaxDays = data.getDeliveryMaxDays();
    if (data.isElementPresent()) {
      orguLink.setDelMaxDays(delMaxDays);
    }
    orguLink.setTransMon(data.getTransmitMonday());
    orguLink.setTransTue(data.getTransmitTuesday());
    orguLink.setTransWed(data.getTransmitWednesday());
    orguLink.setTransThu(data.getTransmitThursday());
    orguLink.setTransFri(data.getTransmitFriday());
    orguLink.setTransSat(data.getTransmitSaturday());
    orguLink.setTransSun(data.getTransmitSunday());
    String tempTime = data.getTransmitTimeMonday();
    if (data.isElementPresent()) {
      orguLink.setTransTimeMon(convertToLocalTime("TRANS_TIME_MON", tempTime));
    }
    tempTime = data.getTransmitTimeTuesday();
    if (data.isElementPresent()) {
      orguLink.setTransTimeTue(convertToLocalTime("TRANS_TIME_TUE", tempTime));
    }
    tempTime = data.getTransmitTimeWednesday();
    if (data.isElementPresent()) {
      orguLink.setTransTimeWed(convertToLocalTime("TRANS_TIME_WED", tempTime));
    }
    tempTime = data.getTransmitTimeThursday();
    if (data.isElementPresent()) {
      orguLink.setTransTimeThu(convertToLocalTime("TRANS_TIME_THU", tempTime));
    }
    tempTime = data.getTransmitTimeFriday();
    if (data.isElementPresent()) {
      orguLink.setTransTimeFri(convertToLocalTime("TRANS_TIME_FRI", tempTime));
    }
    tempTime = data.getTransmitTimeSaturday();
    if (data.isElementPresent()) {
      orguLink.setTransTimeSat(convertToLocalTime("TRANS_TIME_SAT", tempTime));
    }
    tempTime = data.getTransmitTimeSunday();
    if (data.isElementPresent()) {
      orguLink.setTransTimeSun(convertToLocalTime("TRANS_TIME_SUN", tempTime));
    }

    // Ordering code
    String orderingCode = data.getOrderingCode();
    if (data.isElementPresent()) {
      orguLink.setOrderingCode(orderingCode);
    }

    // Update it if it has changed
    if (!(origOrguLink.equals(orguLink))) {
      orguLink.setModifiedDateTime(new LocalTimestamp(new java.sql.Timestamp((new Date()).getTime())));
      try {
        supplierOrguLinkLookup.update(orguLink);
      } catch (VException ve) {
        throw new UpdateFailedException(createErrorMessage(getAdapterName() +
            " (cannot update SUPP_ORGU_LINK - " + supplierId + " Supp Orgu Link update failed)", ve));
      }
      saveData(orguLink, 2);
    }

    // Update Supplier Groups
    SupplierOrgUnitData.SupplierOrgUnitGroupData[] supplierOrgUnitGroupData = data.getGroups();
    // Groups are handled before products, as on insert, so that a product can name a group created
    // in this same pass. Each group entry carries its own code ("C", "P", "U" or "D").
    if (supplierOrgUnitGroupData.length != 0) {
      for (int x = 0; x < supplierOrgUnitGroupData.length; x++) {
        updateSupplierGroup(supplierOrgUnitGroupData[x], solId);
      }
    }

    // Process each product's ordering details
    SupplierOrgUnitProductData[] supplierOrgUnitProductData = data.getProducts();
    if (supplierOrgUnitProductData.length != 0) {
      for (int x = 0; x < supplierOrgUnitProductData.length; x++) {
        // Products are dispatched on their code. "D" deletes; "C" inserts and fails on duplicates;
        // "U" updates; "P" updates or falls back to insert. orguLink.getId() is the same value as
        // solId here.
        if (supplierOrgUnitProductData[x].getCrud().equals("D")) {
          deleteOrderingDetails(supplierOrgUnitProductData[x], orguLink.getId());
        }
        if (supplierOrgUnitProductData[x].getCrud().equals("C")) {
          insertOrderingDetails(supplierOrgUnitProductData[x], orguLink.getId());
        }
        if (supplierOrgUnitProductData[x].getCrud().equals("U") ||
            supplierOrgUnitProductData[x].getCrud().equals("P")) {
          updateOrderingDetails(supplierOrgUnitProductData[x], orguLink.getId());
        }
      }
    }
  }

  /**
   Update the ordering details for a product
   @param data The Product Data
   @param solId The Supp Orgu Link Id
   @throws UpdateFailedException Thrown if updating the data failed
   */
  private void updateOrderingDetails(SupplierOrgUnitProductData data, BigDecimal solId)
              throws UpdateFailedException {
    // get the id of the Product (lookup of BoKey)
    BigDecimal prodId = getProdId(data.getSku());

    // As on insert, a missing ordering quantity routes the product to SUPP_PROD_PRICE.
    double orderingQty = data.getOrderingQty();
    if (!data.isElementPresent()) {
      // ordering Qty missing - treated as a supplier product price record
      updateSupplierProdPrice(data, solId, prodId);
      return;
    }

    // get the unit of measure
    BigDecimal ordUnomId = null;
    try {
      ordUnomId = super.dataCache.getUnitOfMeasure(data.getOrderingUnom());
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          "Failed to read Ordering Unit of Measure: " + data.getOrderingUnom(), ve));
    }

    // fetch the puop
    BigDecimal puopId = fetchProdUnitOfPurch(prodId, ordUnomId, orderingQty, "insert", data.getSku());
    // if not found
    if (puopId == null) {
      if (data.getCrud().equals("P")) {
        insertOrderingDetails(data, solId);
        return;
      } else {
        throw new UpdateFailedException(getAdapterName() + "cannot update SOL_PUOP_LINK - SolId: " +
            solId + " Product: " + prodId + " record does not exists");
      }
    }

    IDSolPuopLink solPuopLink = fetchSolPuopLink(puopId, solId, "update", data.getSku());
    if (solPuopLink == null) {
      if (data.getCrud().equals("P")) {
        insertOrderingDetails(data, solId);
        return;
      } else {
        throw new UpdateFailedException(getAdapterName() + "cannot update SOL_PUOP_LINK - SolId: " +
            solId + " Product: " + prodId + " record does not exists");
      }
    } else {
      IDSolPuopLink origSolPuopLink = (IDSolPuopLink)solPuopLink.clone();
      // On update every field is optional, and absent elements keep the stored value. On insert,
      // PREFER_TO_BUY and CURRENT_SUPPLIER are required.
      boolean buy = data.getPreferToBuy();
      if (data.isElementPresent()) {
        solPuopLink.setPreferBuy(buy);
      }
      boolean sell = data.getCurrentSupplier();
      if (data.isElementPresent()) {
        solPuopLink.setCurrentSell(sell);
      }
      int leadTime = data.getLeadTime();
      if (data.isElementPresent()) {
        solPuopLink.setLeadTime(leadTime);
        BigDecimal leadUnomId = null;
        try {
          leadUnomId = super.dataCache.getUnitOfMeasure(data.getLeadTimeUnom());
          solPuopLink.setLeadUnom(leadUnomId);
        } catch (VException ve) {
          throw new UpdateFailedException(createErrorMessage(getAdapterName() +
            "Failed to read Lead Time Unit of Measure: " + data.getLeadTimeUnom(), ve));
        }
      }

      String supplierProdCode = data.getSupplierProdCode();
      if (data.isElementPresent()) {
        solPuopLink.setProdCode(supplierProdCode);
      }

      double minOrderQty = data.getMinimumOrderQty();
      if (data.isElementPresent()) {
        solPuopLink.setMinOrderQty(minOrderQty);
      }

      double minOrderVal = data.getMinimumOrderVal();
      if (data.isElementPresent()) {
        solPuopLink.setMinOrderValue(currencyManager.newCurrency(null, minOrderVal));
      }

      int shipMethod = data.getShipmentMethod();
      if (data.isElementPresent()) {
        solPuopLink.setValcIdShipMethod(fetchValidationCode(766, shipMethod, null));
      }

      String groupCode = data.getSuppliersGroupCode();
      if (data.isElementPresent()) {
        solPuopLink.setSuppGroup(getSupplierGroupId(solId, "insert", groupCode));
      }

      // if the soplLink has been changed then write it
      if (!(origSolPuopLink.equals(solPuopLink))) {
        try {
          solPuopLinkLookup.update(solPuopLink);
        } catch (VException ve) {
          throw new UpdateFailedException(createErrorMessage(getAdapterName() +
              " (cannot update SOL_PUOP_LINK - SolId: " + solId + " Product:" + prodId +
              " - update failed)", ve));
        }

        saveData(solPuopLink, 2);
      }
    }
  }

  /**
   Update the given Supplier Product Price
   @param data The Product Data
   @param solId The Supp Orgu Link Id
   @param prodId The Product Id
   @throws UpdateFailedException Thrown if updating the data failed
   */
  private void updateSupplierProdPrice(SupplierOrgUnitProductData data, BigDecimal solId,
                 BigDecimal prodId) throws UpdateFailedException {
    // update supp prod price
    IDSuppProdPrice suppProdPrice = null;

    try {
      suppProdPrice = getSuppProdPrice(solId, prodId);
      if (suppProdPrice == null) {
        // "P" with no row inserts one. Any other code fails.
        if (data.getCrud().equals("P")) {
          this.insertSupplierProdPrice(data, solId, prodId);
          return;
        } else {
          throw new UpdateFailedException(getAdapterName() +
              " (cannot update SUPP_PROD_PRICE - SolId: " + solId + " Product:" + prodId + " Supp Prod Price update failed)");
        }
      }
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          " (cannot fetch SUPP_PROD_PRICE - SolId: " + solId + " Product:" +
          prodId + " Supp Prod Price lookup failed)", ve));
    }
    IDSuppProdPrice origSuppProdPrice = (IDSuppProdPrice)suppProdPrice.clone();
    // Only the product and the two flags are maintained on update; pricing columns stay as stored.
    suppProdPrice.setProdId(prodId);
    boolean prefBuy = false;
    prefBuy = data.getPreferToBuy();
    if (data.isElementPresent()) {
      suppProdPrice.setPreferBuy(prefBuy);
    }
    boolean sell = false;
    sell = data.getCurrentSupplier();
    if (data.isElementPresent()) {
      suppProdPrice.setCurrentSell(sell);
    }
    // The modified time changes only when a flag or the product actually differs.
    if (!(origSuppProdPrice.equals(suppProdPrice))) {
      suppProdPrice.setModified(new LocalTimestamp(new java.sql.Timestamp((new Date()).getTime())));
      try {
        suppProdPriceLookup.update(suppProdPrice);
      } catch (VException ve) {
        throw new UpdateFailedException(createErrorMessage(getAdapterName() +
            " (cannot update SUPP_PROD_PRICE - SolId: " + solId + " Product:" + prodId + " Supp Prod Price update failed)", ve));
      }
      saveData(suppProdPrice, 2);
    }
  }

  /**
   Update the Supplier Group
   @param data The Group Data
   @param solId The Supp Orgu Link Id
   @throws UpdateFailedException Thrown if updating the data failed
   */
  private void updateSupplierGroup(SupplierOrgUnitData.SupplierOrgUnitGroupData data, BigDecimal solId)
  // the Group Code should exist within the scope of the SOL ID (Supplier X OrgU combination)
  throws UpdateFailedException {
    // A group code is unique only within one SOL ID, so both the solId and the code are matched.
    // The first match is used.
    IDSuppliersGroup[] suppGroups = null;
    QQuery query = new QQuery();
    QCondition condition1 = new QCondition(new QField("IDSuppliersGroup", "solId"), 0, solId);
    QCondition condition2 = new QCondition(new QField("IDSuppliersGroup", "code"), 0, data.getGroupCode());
    query.setCondition(new QCondition(condition1, 8, condition2));
    try {
      suppGroups = suppliersGroupLookup.fetchQuery(query);
      // When no group matches, "C" and "P" create it while "U" and "D" fail.
      if (suppGroups.length == 0) {
        if (data.getCrud().equals("C") ||
            data.getCrud().equals("P")) {
          this.insertSupplierGroup(data, solId);
          return;
        } else {
          throw new UpdateFailedException(getAdapterName() +
              " (Supplier Group: " + data.getGroupCode() +
              " does not exist)");
        }
      }
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          "Failed to read SUPP_PROD_PRICE, ERROR:", ve));
    }
    // if already exists
    if (data.getCrud().equals("C")) {
      throw new UpdateFailedException(getAdapterName() +
          " (cannot create Supplier Group: " + data.getGroupCode() + " already exists)");
    }
    // if operation = update or replace then update
    if (data.getCrud().equals("P") ||
            data.getCrud().equals("U")) {
      // update the groups
      IDSuppliersGroup origSuppGroup = (IDSuppliersGroup)suppGroups[0].clone();
      suppGroups[0].setLeadTime(data.getGroupLeadTime());
      if (!(origSuppGroup.equals(suppGroups[0]))) {
        try {
          suppliersGroupLookup.update(suppGroups[0]);
        } catch (VException ve) {
          throw new UpdateFailedException(createErrorMessage(getAdapterName() +
                  " (cannot insert SUPPLIERS_GROUP: " + data.getGroupCode() + ")" , ve));
        }
        saveData(suppGroups[0], 2);
      }
    }
    // if operation is delete then remove
    if (data.getCrud().equals("D")) {
      try {
        suppliersGroupLookup.delete(suppGroups[0]);
      } catch (VException ve) {
        throw new UpdateFailedException(createErrorMessage(getAdapterName() +
                " (cannot insert SUPPLIERS_GROUP: " + data.getGroupCode() + ")" , ve));
      }
      saveData(suppGroups[0], 1);
    }
  }

  /**
   Delete the given Data Object
   @param _data The Data
   @throws UpdateFailedException Thrown if deleting the data failed
   */
  protected void delete(ICDBData _data) throws UpdateFailedException {
    SupplierData data = (SupplierData) _data;
    supplierCode = data.getCode();
    // Delete any dependencies before
    IDSupplier supplier = getSupplier(data.getCode());

    if (supplier == null) {
      throw new UpdateFailedException(getAdapterName() + " (cannot delete SUPPLIER - " +
          data.getCode() + " record does not exist)");
    }
    // Get the SUPP_ORGU_LINKs
    IDSupplierOrguLink[] supplierOrgUnitLinks = null;
    try {
      QQuery query = new QQuery();
      QCondition condition1 = new QCondition(new QField("IDSupplierOrguLink", "supplierId"),
                  0, supplier.getId());
      query.setCondition(condition1);
      supplierOrgUnitLinks = supplierOrguLinkLookup.fetchQuery(query);

      // Every org unit link of the supplier is removed, whichever org units the document lists.
      for (int x = 0; x < supplierOrgUnitLinks.length; x++) {
        // Get All the SOL_PUOP_LINKs to delete
        QQuery query2 = new QQuery();
        QCondition condition2 = new QCondition(new QField("IDSolPuopLink", "suppOrguLinkId"),
                    0, supplierOrgUnitLinks[x].getId());
        query2.setCondition(condition2);
        IDSolPuopLink[] solPuopLinks = solPuopLinkLookup.fetchQuery(query2);
        for (int y = 0; y < solPuopLinks.length; y++) {
          // delete any solPuopPrices to be on the safe side
          QQuery query3 = new QQuery();
          QCondition condition3 = new QCondition(new QField("IDSolPuopPrice", "soplId"),
                      0, solPuopLinks[y].getId());
          query3.setCondition(condition3);
          IDSolPuopPrice[] solPuopPrices = solPuopPriceLookup.fetchQuery(query3);
          for (int w = 0; w < solPuopPrices.length; w++) {
            solPuopPriceLookup.delete(solPuopPrices[w]);
            saveData(solPuopPrices[w], 1);
          }
          // Then delete the SOL_PUOP_LINK
          solPuopLinkLookup.delete(solPuopLinks[y]);
          saveData(solPuopLinks[y], 1);
        }
        // Delete any supplier groups
        // get the groups
        QQuery query4 = new QQuery();
        QCondition condition4 = new QCondition(new QField("IDSuppliersGroup", "solId"),
            0, supplierOrgUnitLinks[x].getId());
        query4.setCondition(condition4);
        IDSuppliersGroup[] suppGroups = suppliersGroupLookup.fetchQuery(query4);
        for (int z = 0; z < suppGroups.length; z++) {
          suppliersGroupLookup.delete(suppGroups[z]);
          saveData(suppGroups[z], 1);
        }
        // Then delete any supplier product prices
        // get the products
        QQuery query5 = new QQuery();
        QCondition condition5 = new QCondition(new QField("IDSuppProdPrice", "solId"),
            0, supplierOrgUnitLinks[x].getId());
        query5.setCondition(condition5);
        IDSuppProdPrice[] suppProdPrices = suppProdPriceLookup.fetchQuery(query5);
        for (int z = 0; z < suppProdPrices.length; z++) {
          suppProdPriceLookup.delete(suppProdPrices[z]);
          saveData(suppProdPrices[z], 1);
        }
        // Then delete the SUPP_ORGU_LINK
        supplierOrguLinkLookup.delete(supplierOrgUnitLinks[x]);
        saveData(supplierOrgUnitLinks[x], 1);
      }
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          " (cannot Delete Supplier: " + data.getCode() + " Supp Orgu Link lookup failed)", ve));
    }

    // delete Address
    IDAddress address = getAddress(supplier.getId());

    try {
      addressLookup.delete(address);
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          " (cannot delete ADDRESS for Owner - " + data.getCode() + " Address delete failed)", ve));
    }
    saveData(address, 1);


    try {
      supplierLookup.delete(supplier);
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          " (cannot delete SUPPLIER - " + data.getCode() + " Supplier delete failed)", ve));
    }
    saveData(supplier, 1);
  }

  /**
   Delete the given OrgUnit Link - and all underlying SolPuopLink and SolPuopPrice for this
   SOL_id where the solId=supp_orgu_link.id (a touch obscure, but basically its per Org Unit)
   @param data The Org Unit Data
   @param supplierId The Supplier Id
   @throws UpdateFailedException Thrown if deleting the data failed
   */
  private void deleteOrgUnitLinks(SupplierOrgUnitData data, BigDecimal supplierId) throws UpdateFailedException {
    orguId = getOrgUnit(data);

    IDSupplierOrguLink supplierOrguLink = getOrgUnitLink(orguId, supplierId);
    if (supplierOrguLink == null) {
      throw new UpdateFailedException(getAdapterName() + " (cannot delete SUPP_ORGU_LINK - " +
          supplierId + " record does not exist)");
    }
    BigDecimal solId = supplierOrguLink.getId();

    // Delete Products in OrgUnit
    SupplierOrgUnitProductData[] supplierOrgUnitProductData = data.getProducts();
    // Products listed under the org unit are removed first, then every group under the link, then
    // the link itself.
    if (supplierOrgUnitProductData.length != 0) {
      for (int x = 0; x < supplierOrgUnitProductData.length; x++) {
        deleteOrderingDetails(supplierOrgUnitProductData[x], solId);
      }
    }

    // delete Supplier Groups
    IDSuppliersGroup[] suppGroups = null;
    QQuery query = new QQuery();
    QCondition condition1 = new QCondition(new QField("IDSuppliersGroup", "solId"), 0, solId);
    query.setCondition(condition1);
    try {
      suppGroups = suppliersGroupLookup.fetchQuery(query);
      for (int x = 0; x < suppGroups.length; x++) {
        suppliersGroupLookup.delete(suppGroups[x]);
      }
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          "Failed to read SUPPLIERS_GROUP for Delete , ERROR:", ve));
    }

    try {
      supplierOrguLinkLookup.delete(supplierOrguLink);
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          " (cannot delete SUPP_ORGU_LINK - " + supplierId + " Supp Orgu Link delete failed)", ve));
    }
    saveData(supplierOrguLink, 1);
  }

  /**
   Delete the ordering details for a product
   @param data The Product Data
   @param solId The Supp Orgu Link Id
   @throws UpdateFailedException Thrown if deleting the data failed
   */
  private void deleteOrderingDetails(SupplierOrgUnitProductData data, BigDecimal solId) throws UpdateFailedException {
    try {
      QQuery query1 = new QQuery();
      QCondition condition1 = new QCondition(new QField("IDSolPuopLink", "suppOrguLinkId"),
          0, solId);
      query1.setCondition(condition1);
      IDSolPuopLink[] solPuopLinks = solPuopLinkLookup.fetchQuery(query1);
      for (int y = 0; y < solPuopLinks.length; y++) {
        // delete any solPuopPrices to be on the safe side
        QQuery query2 = new QQuery();
        QCondition condition2 = new QCondition(new QField("IDSolPuopPrice", "soplId"),
            0, solPuopLinks[y].getId());
        query2.setCondition(condition2);
        IDSolPuopPrice[] solPuopPrices = solPuopPriceLookup.fetchQuery(query2);
        for (int w = 0; w < solPuopPrices.length; w++) {
          solPuopPriceLookup.delete(solPuopPrices[w]);
          saveData(solPuopPrices[w], 1);
        }
        // Then delete the SOL_PUOP_LINK
        solPuopLinkLookup.delete(solPuopLinks[y]);
        saveData(solPuopLinks[y], 1);
      }
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          " (cannot Delete Supplier: " + supplierCode + " - problem deleting " +
          "SOL_PUOP_LINK/SOL_PUOP_PRICE records)", ve));
    }
    BigDecimal prodId = getProdId(data.getSku());
    // if a supp_prod_price exists delete it
    IDSuppProdPrice suppProdPrice = getSuppProdPrice(solId, prodId);
    if (suppProdPrice != null) {
      try {
        suppProdPriceLookup.delete(suppProdPrice);
      } catch (VException ve) {
        throw new UpdateFailedException(createErrorMessage(getAdapterName() +
            " (cannot delete SUPP_PROD_PRICE - solId: " + solId + " Product: " + prodId +
            " Supp Prod Price delete failed)", ve));
      }
      saveData(suppProdPrice, 1);
    }
  }

  /**
   Get the supplier from its code
   @param code The supplier code
   @return The Supplier object, or null if not found
   @throws UpdateFailedException Thrown if an error occurs
   */
  protected IDSupplier getSupplier(String code) throws UpdateFailedException {
    IDSupplier supplier[] = null;
    try {
      supplier = supplierBoKeyLookup.fetchByCode(code);
      // Null means no supplier has this code. With several matches, the first is returned.
      if (supplier.length == 0) return null;
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          " (cannot fetch SUPPLIER of CODE - " + code + " Supplier lookup failed)", ve));
    }
    return supplier[0];
  }

  /**
   Get the org unit link
   @param orguId The Org Unit Id
   @param supplierId The Supplier Id
   @return The Supp Orgu Link object, or null if not found
   @throws UpdateFailedException Thrown if an error occurs
   */
  protected IDSupplierOrguLink getOrgUnitLink(BigDecimal orguId, BigDecimal supplierId) throws UpdateFailedException {
    IDSupplierOrguLink supplierOrgUnitLink[] = null;
    try {
      QQuery query = new QQuery();
      QCondition condition1 = new QCondition(new QField("IDSupplierOrguLink", "orguId"), 0, orguId);
      QCondition condition2 = new QCondition(new QField("IDSupplierOrguLink", "supplierId"), 0, supplierId);
      QCondition condition = new QCondition(condition1, 8, condition2);
      query.setCondition(condition);
      supplierOrgUnitLink = supplierOrguLinkLookup.fetchQuery(query);
      // Null when no link joins this org unit and supplier. Otherwise the first match is returned.
      if (supplierOrgUnitLink.length == 0) return null;
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          " (cannot fetch SUPP_ORGU_LINK - " + "OrguId: " + orguId + " SupplierId: " +
          supplierId + " Supp Orgu Link lookup failed)", ve));
    }
    return supplierOrgUnitLink[0];
  }

  /**
   Get the supp prod price
   @param solId The Supp Orgu Link Id
   @param prodId The Product Id
   @return The Supp Prod Price object, or null if not found
   @throws UpdateFailedException Thrown if an error occurs
   */

  protected IDSuppProdPrice getSuppProdPrice(BigDecimal solId, BigDecimal prodId) throws UpdateFailedException {
    IDSuppProdPrice prodPrices[] = null;
    QQuery query = new QQuery();
    QCondition condition1 = new QCondition(new QField("IDSuppProdPrice", "solId"), 0, solId);
    QCondition condition2 = new QCondition(new QField("IDSuppProdPrice", "prodId"), 0, prodId);
    query.setCondition(new QCondition(condition1, 8, condition2));
    try {
      prodPrices = suppProdPriceLookup.fetchQuery(query);
      // The first match is returned when several rows exist for the link and product.
      if (prodPrices.length > 0) {
        return prodPrices[0];
      } else {
        return null;
      }
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          "Failed to read SUPP_PROD_PRICE, ERROR:", ve));
    }
  }

  /**
   Get the Geographical Region Id from the code.
   @param code The code
   @return The id of the Geographical Region
   @throws UpdateFailedException Thrown if an error occurs
   */
  protected BigDecimal getGeoRegion(String code) throws UpdateFailedException {
    IDGeographicalRegion[] geogRegion = null;
    try {
      geogRegion = geographicalRegionBoKeyLookup.fetchByCode(code);
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          " (cannot fetch GEOG_REGION - " + code + " Geog Region lookup failed)", ve));
    }
    // An unknown region code is an error, unlike currency codes.
    if (geogRegion.length == 0) {
      throw new UpdateFailedException(getAdapterName() + " (cannot fetch GEOG_REGION - " +
          code + " no records found)");
    }
    return geogRegion[0].getId();
  }

  /**
   Get the product id from the sku.
   @param sku The sku
   @return The id of the Product
   @throws UpdateFailedException Thrown if an error occurs
   */
  protected BigDecimal getProdId(String sku) throws UpdateFailedException {
    IDProduct[] product = null;
    try {
      product = productBoKeyLookup.fetchBySku(sku);
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          " (cannot fetch PRODUCT - " + sku + " Product lookup failed)", ve));
    }
    // An unknown SKU fails the product entry and therefore the document.
    if (product.length == 0) {
      throw new UpdateFailedException(getAdapterName() + " (cannot process " +
          "SOL_PUOP_LINK for Supplier: " + supplierCode + " - Product: " + sku +
          " - product not found)");
    }
    return product[0].getId();
  }

  /**
   Get the legal tender Id from the code.
   @param code The code
   @return The id of the Legal Tender
   @throws UpdateFailedException Thrown if an error occurs
   */
  protected BigDecimal getLegalTenderId(String code) throws UpdateFailedException {
    IDCurrency[] currency = null;
    try {
      currency = currencyBoKeyLookup.fetchByCode(code);
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          " (cannot fetch LEGAL_TENDER - " + code + " Legal Tender lookup failed)", ve));
    }
    // Unknown currency codes give null instead of an error, so currency ids can be stored empty.
    if (currency.length == 0) return null;
    return currency[0].getId();
  }

  /**
   Get the Address Sub Type Id from the constant.
   @param constant The constant
   @return The id of the Address Sub Type
   @throws UpdateFailedException Thrown if an error occurs
   */
  protected BigDecimal getSubType(int constant) throws UpdateFailedException {
    IDAddressSubType[] subType = null;
    try {
      subType = addressSubTypeConstantIndexLookup.fetchByConstant(constant);
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          " (cannot fetch ADDRESS_SUB_TYPE - " + constant + " Address Sub Type lookup failed)", ve));
    }
    // An unknown constant gives null, which is then stored as the sub type.
    if (subType.length == 0) return null;
    return subType[0].getId();
  }

  /**
   Get the Address Type Id from the constant.
   @param constant The constant
   @return The id of the Address Type
   @throws UpdateFailedException Thrown if an error occurs
   */
  protected BigDecimal getType(int constant) throws UpdateFailedException {
    IDAddressType[] type = null;
    try {
      type = addressTypeConstantIndexLookup.fetchByConstant(constant);
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          " (cannot fetch ADDRESS_TYPE - " + constant + " Address Type lookup failed)", ve));
    }
    // An unknown constant gives null, which is then stored as the type.
    if (type.length == 0) return null;
    return type[0].getId();
  }

  /*
   Get the Address from the Owner Id - using address type constant 4 for supplier
   @param supplierId The Supplier Id
   @return The Address object
   @throws UpdateFailedException Thrown if an error occurs
   */
  protected IDAddress getAddress(BigDecimal supplierId) throws UpdateFailedException {
    IDAddress[] address = null;
    try {
      QQuery query = new QQuery();
      QCondition con1 = new QCondition(new QField("IDAddress","owner"), 0, supplierId);
      // The address type is matched by its constant through a join of the address's type onto
      // IDAddressType.id. The query therefore finds the supplier address whatever id the type-4
      // row has.
      QCondition con2 = new QCondition(new QField("IDAddressType","constant"), 0, new java.math.BigDecimal(4.0));
      QCondition con3 = new QCondition(new QField("IDAddress","type"), 0, new QField("IDAddressType","id"));
      QCondition con4 = new QCondition(con1, 8, con2);
      QCondition con5 = new QCondition(con3, 8, con4);
      query.setCondition(con5);
      address = addressLookup.fetchQuery(query);
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          " (cannot fetch ADDRESS for OwnerId - " + supplierId + " for Address Type of Supplier. Address lookup failed)", ve));
    }
    // More than one type-4 address for one owner is an error. None returns null, which insert
    // requires and update rejects.
    if (address.length > 1) {
      throw new UpdateFailedException(getAdapterName() +
          " (cannot fetch ADDRESS for OwnerId: " + supplierId +
          " for Address Type of Supplier. Multiple Records exist)");
    }
    if (address.length == 0) return null;
    return address[0];
  }

  /**
   Get the org unit from its id
   @param id The Org Unit Id
   @return The org unit object
   @throws UpdateFailedException Thrown if an error occurs
   */
  protected IDOrgUnit getOrguId(BigDecimal id) throws UpdateFailedException {
    try {
      IDOrgUnit orgUnit = orgUnitLookup.fetchEqual(id);
      // A missing org unit is an error, never a null result.
      if (orgUnit == null) {
        throw new UpdateFailedException(getAdapterName() + " (cannot fetch ORG_UNIT - " + id +
            " record does not exist)");
      }
      return orgUnit;
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          " (cannot fetch ORG_UNIT - " + id + " Org Unit lookup failed)", ve));
    }
  }

  /**
   Get the org unit type constant
   @param type The org unit type name
   @return The org unit type constant
   @throws UpdateFailedException Thrown if an error occurs
   */
  protected int getOrguType(String type) throws UpdateFailedException {
    IDOrganisationalUnitType[] orguType = null;
    try {
      orguType = orguTypeBoKeyLookup.fetchByName(type);
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          " (cannot fetch ORGU_TYPE - " + type + " Org Unit Type lookup failed)", ve));
    }
    // An unknown type name fails. With several matches, the first constant is used.
    if (orguType.length == 0) {
      throw new UpdateFailedException(getAdapterName() +
          " (cannot fetch ORGU_TYPE - " + type + " no records found)");
    }
    int typeConstant = orguType[0].getConstant();
    return typeConstant;
  }

  /**
   Get the org unit id
   @param data The Org Unit Data
   @return The org unit id
   @throws UpdateFailedException Thrown if an error occurs
   */
  protected BigDecimal getOrgUnit(SupplierOrgUnitData data) throws UpdateFailedException {
    // get the org unit as defined within the org unit type
    int type = getOrguType(data.getOrgUnitType());

    // check if there's a parent
    String parentOrguCode = data.getOrgUnitParent();
    // With a parent, the code is searched only among that parent's descendants of the given type,
    // so the same code may exist under other parents. Without a parent, the code is resolved
    // directly through the cache. Both paths set the orguId field, and the parent path also sets
    // parentOrguId.
    if (data.isElementPresent()) {
      // get the parent
      parentOrguId = super.orgUnitCache.getOrguId(parentOrguCode);
      // get the list of orgus at this level below this parent
      Vector orgUnit = super.orgUnitCache.getDescendants(parentOrguId, new Integer(type), false);
      // Search to find matching oUnitCode in list
      if (orgUnit == null) {
        // A null list fails here. An empty list leaves orguId null and fails below.
        throw new UpdateFailedException(getAdapterName() + " (Cannot find OrgUnits with " +
            "Parent OrgUnit of " + parentOrguId);
      }
      orguId = null;
      // Go through the vector to find the matching parent/child combination
      for (int x = 0; x < orgUnit.size(); x++) {
        BigDecimal id = (BigDecimal) orgUnit.get(x);
        IDOrgUnit org = getOrguId(id);
        if (org.getCode().equals(data.getOrgUnitCode())) {
          orguId = id;
        }
      }
      if (orguId == null) {
        throw new UpdateFailedException(getAdapterName() + " (Parent OrgUnit " + parentOrguCode +
            " not Parent of OrgUnit " + data.getOrgUnitCode() + ")");
      }
    } else {
      // no parent so get the orgUnit matching on the code
      orguId = super.orgUnitCache.getOrguId(data.getOrgUnitCode());
    }
    return orguId;
  }


  /**
   Fetch the ProdUnitOfPurch id.
   @return BigDecimal - the puop id (if exactly one is found).
   @throws UpdateFailedException Thrown if the lookup fails
   */
  private BigDecimal fetchProdUnitOfPurch(BigDecimal prodId, BigDecimal unomId,
    double qty, String legend, String productCode) throws UpdateFailedException {
    IDProdUnitOfPurch[] prodPurchs = null;
    QQuery query = new QQuery();
    QCondition condition1 = new QCondition(new QField("IDProdUnitOfPurch", "productId"), 0, prodId);
    QCondition condition2 = new QCondition(new QField("IDProdUnitOfPurch", "unomId"), 0, unomId);
    // Quantity is compared as a Double, so 12 and 12.0 match but 12.5 does not match 12.
    QCondition condition3 = new QCondition(new QField("IDProdUnitOfPurch", "quantity"), 0, new Double(qty));
    QCondition condition4 = new QCondition(condition1, 8, condition2);
    query.setCondition(new QCondition(condition4, 8, condition3));
    try {
      prodPurchs = prodUnitOfPurchLookup.fetchQuery(query);
      // Only an exact single match returns an id. Zero or several give null, which the callers
      // treat as "not found".
      if (prodPurchs.length == 1) {
        return prodPurchs[0].getId();
      } else {
        return null;
      }
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          " (cannot " + legend + " SOL_PUOP_PRICE failed to " + legend +
          " SOL_PUOP_PRICE for Product: " + productCode + " Supplier: " +
          supplierCode + " - ProdUnitOfPurch: - Lookup failed)", ve));
    }
  }

  /**
   Fetch the SolPuopLink.
   @return IDSolPuopLink - the record (if exactly one is found).
   @throws UpdateFailedException Thrown if the lookup fails
   */
  private IDSolPuopLink fetchSolPuopLink(BigDecimal puopId, BigDecimal solId,
     String legend, String productCode) throws UpdateFailedException {
    IDSolPuopLink[] solPuopLinks = null;
    QQuery query = new QQuery();
    QCondition condition1 = new QCondition(new QField("IDSolPuopLink", "prodUnitOfPurchId"), 0, puopId );
    QCondition condition2 = new QCondition(new QField("IDSolPuopLink", "suppOrguLinkId"), 0, solId);
    query.setCondition(new QCondition(condition1, 8, condition2));
    try {
      solPuopLinks = solPuopLinkLookup.fetchQuery(query);
      // Only an exact single match is returned. Zero or several give null, which callers treat as
      // absent.
      if (solPuopLinks.length == 1) {
        return solPuopLinks[0];
      } else {
        return null;
      }
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          " (cannot " + legend + " SOL_PUOP_PRICE failed to " + legend +
          " SOL_PUOP_PRICE for Product: " + productCode + " Supplier: " +
          supplierCode + " - SolPuopLink: - Lookup failed)", ve));
    }
  }

  /**
   Get the Supplier Group Id
   @param solId The Supp Orgu Link Id
   @param legend - the action performed
   @param groupCode - the code for the group to look up
   @return The id of the Supplier Group
   @throws UpdateFailedException Thrown if an error occurs
   */
  private BigDecimal getSupplierGroupId(BigDecimal solId, String legend, String groupCode)
      throws UpdateFailedException {
    IDSuppliersGroup[] suppGroups = null;
    QQuery query = new QQuery();
    QCondition condition1 = new QCondition(new QField("IDSuppliersGroup", "solId"), 0, solId);
    QCondition condition2 = new QCondition(new QField("IDSuppliersGroup", "code"), 0, groupCode );
    query.setCondition(new QCondition(condition1, 8, condition2));
    try {
      suppGroups = suppliersGroupLookup.fetchQuery(query);
      // Zero or several groups with this code under the solId are both rejected.
      if (suppGroups.length == 1) {
        return suppGroups[0].getId();
      } else {
        throw new UpdateFailedException(getAdapterName() + " (cannot " + legend +
            " SOL_PUOP_LINK for Supplier: " + supplierCode + " - Supplier Group: " +
            groupCode + " not found)");
      }
    } catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          " (cannot " + legend + " SOL_PUOP_LINK for Supplier: " + supplierCode +
          " - Supplier Group: " + groupCode + " not found)", ve));
    }
  }
}
