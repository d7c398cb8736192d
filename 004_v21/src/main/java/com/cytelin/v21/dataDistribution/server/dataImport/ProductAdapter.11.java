package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductCompanyData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductData;
import com.cytelin.v21.iface.IDProdProperty;
import com.cytelin.v21.iface.IDProdPropertyLookup;
import com.cytelin.v21.iface.IDProdUnitOfPurch;
import com.cytelin.v21.iface.IDProdUnitOfPurchLookup;
import com.cytelin.v21.iface.IDProdValCode;
import com.cytelin.v21.iface.IDProdValCodeLookup;
import com.cytelin.v21.iface.IDSolPuopLink;
import com.cytelin.v21.iface.IDSolPuopLinkLookup;
import com.cytelin.v21.iface.IDSuppProdPrice;
import com.cytelin.v21.iface.IDSuppProdPriceLookup;
import com.cytelin.v21.iface.IDSupplier;
import com.cytelin.v21.iface.IDSupplierLookup;
import com.cytelin.v21.iface.IDSupplierOrguLink;
import com.cytelin.v21.iface.IDSupplierOrguLinkLookup;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.ICurrencyManager;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Per-product import state. prodId and orgUnitId start at zero, and supplierCode is set by
 * insertSuppliers from the matched SUPPLIER row, so later error messages in a call show that code
 * rather than the incoming one.
 */
public class ProductAdapter extends BaseProductAdapter
{
  private BigDecimal prodId = new BigDecimal("0");
  private BigDecimal orgUnitId = new BigDecimal("0");
  private IDSupplierLookup supplierLookup = null;
  private IDProdPropertyLookup prodPropertyLookup = null;
  private IDSupplierOrguLinkLookup supplierOrguLinkLookup = null;
  private IDProdValCodeLookup prodValCodeLookup = null;
  private IDProdUnitOfPurchLookup prodUnitOfPurchLookup = null;
  private IDSolPuopLinkLookup solPuopLinkLookup = null;
  private IDSuppProdPriceLookup suppProdPriceLookup = null;
  private String supplierCode = null;
  private ICurrencyManager currencyManager;

  /**
   * Adds one PROD_PROPERTY row for the current prodId field. The property type must match the
   * constant of an existing PROD_VAL_CODE row. If several rows match, the first is used; if none
   * match, the import fails.
   */
  private void insertProperties(ProductData.ProductPropertiesData data)
    throws UpdateFailedException
  {

    IDProdValCode[] prodValCode = null;
    int con = data.getPropertyType();
    BigDecimal valCodeId = null;
    QQuery query = new QQuery();
    QCondition condition1 = new QCondition(new QField("IDProdValCode",
      "constant"), 0, new BigDecimal((double)con));
    query.setCondition(condition1);
    try {
      prodValCode = prodValCodeLookup.fetchQuery(query);
      if (prodValCode.length <= 0) {
        throw new UpdateFailedException(getAdapterName() +
          "Failed to read PROD_VAL_CODE for constant - " + con);
      }
      valCodeId = prodValCode[0].getId();
    }
    catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
        "Failed to read PROD_VAL_CODE for constant - " + con + ". ERROR:",
        ve));
    }
    // The row is built and inserted only after the value code is resolved. saveData is reached
    // only if the insert succeeded.
    IDProdProperty pp = prodPropertyLookup.fetchEmpty();
    BigDecimal ppId = newId("PROD_PROPERTY");
    pp.setId(ppId);
    pp.setPrvcId(valCodeId);
    pp.setProdId(prodId);
    pp.setPropertyValue(data.getProperty());

    try {
      prodPropertyLookup.insert(pp);
    }
    catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
        "Failed to insert PROD_PROPERTY. ERROR:", ve));
    }
    saveData(pp, 3);
  }

  /**
   * Removes every PROD_PROPERTY row of the current prodId. Rows deleted earlier in the loop are
   * not restored here if a later delete fails.
   */
  private void deleteProperties()
    throws UpdateFailedException
  {

    IDProdProperty[] prodProperty = null;
    QQuery query = new QQuery();
    QCondition condition1 = new QCondition(new QField("IDProdProperty",
      "prodId"), 0, prodId);
    query.setCondition(condition1);
    try {
      prodProperty = prodPropertyLookup.fetchQuery(query);
      for (int i = 0; i < prodProperty.length; i++) {
        try {
          prodPropertyLookup.delete(prodProperty[i]);
        }
        catch (VException ve) {
          // This UpdateFailedException is not a VException, so it passes through the outer catch
          // unchanged and carries no cause.
          throw new UpdateFailedException(getAdapterName() +
            "Failed to delete PROD_PROPERTY");
        }
        saveData(prodProperty[i], 1);
      }
    }
    catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
        "Failed to delete PROD_PROPERTY. ERROR:", ve));
    }
  }

  /**
   * The prodId parameter hides the field of the same name, so every prodId below is the caller's
   * value. The supplier is matched by code when one is given, otherwise by alternate code. The
   * first match wins.
   */
  protected void insertSuppliers(ProductCompanyData.ProductSupplierData data,
                                 String sku, BigDecimal prodId)
    throws UpdateFailedException
  {
    String code = data.getSupplierCode();
    String altCode = data.getAlternateCode();
    BigDecimal suppId = null;
    QQuery query = new QQuery();
    QCondition condition1 = null;
    if (code != null) {
      condition1 = new QCondition(new QField("IDSupplier", "code"),
                                  0, code);
    }
    else {
      // Reassigned so the failure messages below show the alternate code that was actually
      // searched.
      code = altCode;
      condition1 = new QCondition(new QField("IDSupplier", "altCode"),
                                  0, altCode);
    }
    query.setCondition(condition1);
    try {
      IDSupplier[] supps = this.supplierLookup.fetchQuery(query);
      if (supps.length <= 0) {
        throw new UpdateFailedException(getAdapterName() +
                                        "Failed to read SUPPLIER: " + code);
      }
      //Get suppliers Id and code which can be used for future calls
      suppId = supps[0].getId();
      supplierCode = supps[0].getCode();
    }
    catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
        "Failed to read SUPPLIER: " + code + " - ERROR:", ve));
    }

    BigDecimal solId = null;

    //Lookup on Supplier_Org_Link by supplier id and the Organisation unit id,
    // if null on first then again using parent organisation unit, if both fail
    // recored cannot be imported.
    solId = fetchSuppOrguLink(suppId, orgUnitId);
    // A link on the product's own org unit takes precedence. The parent org unit is only a
    // fallback, and there is no further walk up the tree. Because fetchSuppOrguLink returns null
    // on a query error too, a read failure also ends in this fallback and then the error.
    if (solId == null) {
      // check parent org unit of existing org unit.
      solId = fetchSuppOrguLink(suppId, orgUnitCache.getOrguParentId(orgUnitId));
      if (solId == null) {
        throw new UpdateFailedException(getAdapterName() +
          "Failed to read SUPP_ORGU_LINK");
      }
    }

    // Every isElementPresent() test in this method comes straight after the getter it guards. Keep
    // each getter paired with its test in that order. This first read decides the branch: without
    // an ordering quantity, only SUPP_PROD_PRICE is handled.
    double orderingQty = data.getOrderingQty();
    //If the element is not present only the Supp_Prod_Price record is handled,
    //otherwise Prod_unit_of_Purchase and Sol_Puop_Link records are handled
    if (!data.isElementPresent()) {
      // there may be no existing SuppProdPrice record
      IDSuppProdPrice suppProdPriceOrig = null;

      IDSuppProdPrice[] suppProdPrices = null;
      QQuery query3 = new QQuery();
      condition1 = new QCondition(new QField("IDSuppProdPrice", "prodId"),
                                  0, prodId);
      QCondition condition2 = new QCondition(new QField("IDSuppProdPrice",
        "solId"), 0, solId);
      query3.setCondition(new QCondition(condition1, 8, condition2));
      try {
        suppProdPrices = this.suppProdPriceLookup.fetchQuery(query3);
      }
      catch (VException ve) {
        throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          "Failed to read SUPP_PROD_PRICE, ERROR:", ve));
      }

      if (suppProdPrices.length > 0) {
        suppProdPriceOrig = suppProdPrices[0];
      }

      // A missing SUPP_PROD_PRICE row is inserted whatever the crud code is. Inside this branch
      // the presence tests follow getPreferToBuy and getCurrentSupplier, and each falls back to
      // false when its element is absent.
      if (suppProdPriceOrig == null) {
        IDSuppProdPrice suppProdPrice = this.suppProdPriceLookup.fetchEmpty();
        suppProdPrice.setId(newId("SUPP_PROD_PRICE"));
        suppProdPrice.setSolId(solId);
        suppProdPrice.setProdId(prodId);
        suppProdPrice.setCreated(new LocalTimestamp(new Timestamp( (new Date()).
          getTime())));
        suppProdPrice.setModified(new LocalTimestamp(new Timestamp( (new Date()).
          getTime())));

        boolean prefBuy = false;
        prefBuy = data.getPreferToBuy();

        if (data.isElementPresent()) {
          suppProdPrice.setPreferBuy(prefBuy);
        }
        else {
          suppProdPrice.setPreferBuy(false);
        }

        boolean current = data.getCurrentSupplier();
        if (data.isElementPresent()) {
          suppProdPrice.setCurrentSell(current);
        }
        else {
          suppProdPrice.setCurrentSell(false);
        }

        try {
          suppProdPriceLookup.insert(suppProdPrice);
        }
        catch (VException ve) {
          throw new UpdateFailedException(createErrorMessage(getAdapterName() +
            "Failed to insert SUPP_PROD_PRICE, ERROR:", ve));
        }

        saveData(suppProdPrice, 3);
      }
      else {
        //found
        if (data.getCrud().equals("D")) {
          try {
            suppProdPriceLookup.delete(suppProdPriceOrig);
          }
          catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() +
              "Failed to delete SUPP_PROD_PRICE, ERROR:", ve));
          }
          saveData(suppProdPriceOrig, 1);
        }
        else if (data.getCrud().equals("U") || data.getCrud().equals("P")) {
          // The clone keeps the stored values, so absent elements leave their fields unchanged,
          // and the row is written only when something actually differs.
          IDSuppProdPrice saveSupp = (IDSuppProdPrice)suppProdPriceOrig.clone();
          boolean pref = false;
          pref = data.getPreferToBuy();
          if (data.isElementPresent()) {
            saveSupp.setPreferBuy(pref);
          }
          boolean curr = data.getCurrentSupplier();
          if (data.isElementPresent()) {
            saveSupp.setCurrentSell(curr);
          }
          if (!saveSupp.equals(suppProdPriceOrig)) {
            try {
              suppProdPriceLookup.update(saveSupp);
            }
            catch (VException ve) {
              throw new UpdateFailedException(createErrorMessage(
                getAdapterName() +
                "Failed to update SUPP_PROD_PRICE, ERROR:", ve));
            }
            saveData(suppProdPriceOrig, 2);
          }
        }
      }
    }
    else {
      BigDecimal ordUnomId = null;
      try {
        ordUnomId = dataCache.getUnitOfMeasure(data.getOrderingUnom());
      }
      catch (VException ve) {
        throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          "Failed to read Ordering Unit of Measure: " +
          data.getOrderingUnom(), ve));
      }
      //Try and find puopId for product/orderingUnitOfMeasure
      BigDecimal puopId = fetchProdUnitOfPurch(prodId, ordUnomId, orderingQty,
        "insert", sku);
      if (puopId == null) {
        // check if update or delete (as we cannot insert a new record if we want to D/U as it has already gone)
        if (data.getCrud().equals("D") || data.getCrud().equals("U")) {
          throw new UpdateFailedException(getAdapterName() +
                                          " Cannot insert SOL_PUOP_LINK for Product: " +
                                          sku + " Supplier: " + supplierCode +
                                          "");
        }
        // This row is inserted before the SOL_PUOP_LINK checks below. If one of those checks later
        // throws, the new PROD_UNIT_OF_PURCH row has already been written at this point.
        puopId = newId("PROD_UNIT_OF_PURCH");
        IDProdUnitOfPurch prodUnitOfPurch = prodUnitOfPurchLookup.fetchEmpty();
        prodUnitOfPurch.setId(puopId);
        prodUnitOfPurch.setProductId(prodId);
        prodUnitOfPurch.setQuantity(orderingQty);
        prodUnitOfPurch.setUnomId(ordUnomId);
        try {
          prodUnitOfPurchLookup.insert(prodUnitOfPurch);
        }
        catch (VException ve) {
          throw new UpdateFailedException(createErrorMessage(getAdapterName() +
            " (cannot insert PROD_UNIT_OF_PURCH for Product: " + sku +
            " Supplier: " + code + " - insert failed)", ve));
        }
        saveData(prodUnitOfPurch, 3);
      }

      //See if SolPuopLink already exists, prodUnitOfPurch id and suppOrgUnit
      IDSolPuopLink solPuopLink = fetchSolPuopLink(puopId, solId, "insert",
                                                   sku);

      // Together these checks mean "C" requires no existing link, "D" and "U" require one, and "P"
      // accepts either case, inserting or updating as needed.
      if (solPuopLink != null) {
        //check if its a create.
        if (data.getCrud().equals("C")) {
          throw new UpdateFailedException(getAdapterName() +
                                          "cannot insert SOL_PUOP_LINK - Supplier: " +
                                          supplierCode + " Product: " + sku +
                                          " record already exists");
        }
      }
      else {
        if (data.getCrud().equals("D") || data.getCrud().equals("U")) {
          throw new UpdateFailedException(getAdapterName() +
                                          "cannot update/Delete SOL_PUOP_LINK - Supplier: " +
                                          supplierCode + " Product: " + sku +
                                          " record does not exists");
        }
      }

      // On insert, PREFER_TO_BUY and CURRENT_SUPPLIER are mandatory. Lead time, product code,
      // minimum quantity and value, shipment method and group are set only when present.
      if (solPuopLink == null) {
        solPuopLink = solPuopLinkLookup.fetchEmpty();
        solPuopLink.setId(newId("SOL_PUOP_LINK"));
        solPuopLink.setSuppOrguLinkId(solId);
        solPuopLink.setProdUnitOfPurchId(puopId);

        boolean buy = false;
        buy = data.getPreferToBuy();
        if (!data.isElementPresent()) {
          throw new UpdateFailedException(getAdapterName() +
                                          " (cannot insert SUPPLIER - " +
                                          supplierCode +
                                          " PREFER_TO_BUY tag MUST be provided on Insert)");
        }
        solPuopLink.setPreferBuy(buy);

        boolean sell = data.getCurrentSupplier();
        if (!data.isElementPresent()) {
          throw new UpdateFailedException(getAdapterName() +
                                          " (cannot insert SUPPLIER - " +
                                          supplierCode +
                                          " CURRENT_SUPPLIER tag MUST be provided on Insert)");
        }
        solPuopLink.setCurrentSell(sell);

        int leadTime = data.getLeadTime();
        if (data.isElementPresent()) {
          solPuopLink.setLeadTime(leadTime);
          // The lead time unit is resolved only when a lead time is given. A failed lookup aborts
          // the import rather than storing the lead time without a unit.
          BigDecimal leadUnomId = null;
          try {
            leadUnomId = dataCache.getUnitOfMeasure(data.getLeadTimeUnom());
            solPuopLink.setLeadUnom(leadUnomId);
          }
          catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() +
              "Failed to read Lead Time Unit of Measure: " +
              data.getLeadTimeUnom(), ve));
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
          // The minimum order value becomes a currency object through currencyManager, with null
          // passed as the first argument.
          solPuopLink.setMinOrderValue(currencyManager.newCurrency(null,
            minOrderVal));
        }

        int shipMethod = data.getShipmentMethod();
        if (data.isElementPresent()) {
          solPuopLink.setValcIdShipMethod(fetchValidationCode(766, shipMethod,
            null)); //Shipment method ID=766
        }

        String groupCode = data.getSuppliersGroupCode();
        if (data.isElementPresent()) {
          solPuopLink.setSuppGroup(getSupplierGroupId(solId, "insert",
            groupCode));
        }

        // everything is ready to insert
        try {
          solPuopLinkLookup.insert(solPuopLink);
        }
        catch (VException ve) {
          throw new UpdateFailedException(createErrorMessage(getAdapterName() +
            " (cannot insert SOL_PUOP_LINK - SolId: " + solId + " Product: " +
            prodId + " Supp Prod Price insert failed)", ve));
        }
        saveData(solPuopLink, 3);
      }
      else {
        if (data.getCrud().equals("D")) {
          // delete sol_puop_link
          try {
            // Deletes every link for this unit of purchase and supplier/org link, not only the
            // single row found earlier. This goes through a fresh query.
            QQuery query1 = new QQuery();
            condition1 = new QCondition(new QField("IDSolPuopLink",
              "prodUnitOfPurchId"), 0, puopId);
            QCondition condition2 = new QCondition(new QField("IDSolPuopLink",
              "suppOrguLinkId"), 0, solId);
            query1.setCondition(new QCondition(condition1, 8,
                                               condition2));
            IDSolPuopLink[] solPuopLinks = solPuopLinkLookup.fetchQuery(query1);
            for (int y = 0; y < solPuopLinks.length; y++) {
              solPuopLinkLookup.delete(solPuopLinks[y]);
              saveData(solPuopLinks[y], 1);
            }
          }
          catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() +
              "(cannot delete record - PRODUCT: " + sku +
              " Error deleting SOL_PUOP_LINK etc)", ve));
          }
        }

        else if (data.getCrud().equals("U") || data.getCrud().equals("P")) {
          // update sol_puop_link
          IDSolPuopLink origSolPuopLink = (IDSolPuopLink)solPuopLink.clone();
          // The clone taken above keeps the stored values for comparison. Only present elements
          // overwrite fields, and the row is updated and saved only when it differs from that
          // copy.
          boolean buy = false;
          buy = data.getPreferToBuy();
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
              leadUnomId = dataCache.getUnitOfMeasure(data.getLeadTimeUnom());
              solPuopLink.setLeadUnom(leadUnomId);
            }
            catch (VException ve) {
              throw new UpdateFailedException(createErrorMessage(
                getAdapterName() +
                "Failed to read Lead Time Unit of Measure: " +
                data.getLeadTimeUnom(), ve));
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
            solPuopLink.setMinOrderValue(currencyManager.newCurrency(null,
              minOrderVal));
          }

          int shipMethod = data.getShipmentMethod();
          if (data.isElementPresent()) {
            solPuopLink.setValcIdShipMethod(fetchValidationCode(766, shipMethod,
              null)); //Shipment method Id is 766
          }

          String groupCode = data.getSuppliersGroupCode();
          if (data.isElementPresent()) {
            solPuopLink.setSuppGroup(getSupplierGroupId(solId, "insert",
              groupCode));
          }
          if (!origSolPuopLink.equals(solPuopLink)) {
            try {
              solPuopLinkLookup.update(solPuopLink);
            }
            catch (VException ve) {
              throw new UpdateFailedException(createErrorMessage(getAdapterName() +
                " (cannot update SOL_PUOP_LINK - SolId: " + solId +
                " Product:" + prodId + " - update failed)", ve));
            }
            saveData(solPuopLink, 2);
          }
        }
      }
    }
  }

  /**
   * Returns the id of the first SUPPLIER_ORGU_LINK for this supplier and org unit. It returns null
   * when there is no match and also when the query throws, so callers cannot tell a missing link
   * from a read failure.
   */
  private BigDecimal fetchSuppOrguLink(BigDecimal suppId, BigDecimal orgUnitId)
    throws UpdateFailedException
  {
    BigDecimal solId = null;
    QQuery query2 = new QQuery();
    QCondition condition1 = new QCondition(new QField("IDSupplierOrguLink",
      "supplierId"), 0,
                                           suppId);
    QCondition condition2 = new QCondition(new QField("IDSupplierOrguLink",
      "orguId"), 0,
                                           orgUnitId);
    query2.setCondition(new QCondition(condition1, 8,
                                       condition2));
    try {
      IDSupplierOrguLink[] links = supplierOrguLinkLookup.fetchQuery(query2);
      if (links.length > 0) {
        solId = links[0].getId();
      }
      else solId = null;
    }
    catch (VException ve) {
      //Actually not a surprise if supplier org link does not exsit, return null
      return null;
    }

    return solId;
  }

}
