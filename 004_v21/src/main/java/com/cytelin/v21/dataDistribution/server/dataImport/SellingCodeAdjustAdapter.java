/*
 * Moves an existing selling code from one product (FROM) to another (TO) and carries the change
 * through to its prices, product metrics and sum-sales rows. update resolves both SKUs and the
 * selling code to single records and checks that the code currently belongs to FROM. It can also
 * resolve a new product unit of sale for TO from a supplied unit of measure and quantity. It then
 * writes the selling code, re-points each dependent record and calls saveData after each stored
 * change. The lookups are bound in initializeAdapter and must be set before update runs; insert,
 * delete and post all throw UpdateFailedException.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.SellingCodeAdjustData;
import com.cytelin.v21.iface.IDPrice;
import com.cytelin.v21.iface.IDPriceLookup;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductBoKeyLookup;
import com.cytelin.v21.iface.IDProductMetric;
import com.cytelin.v21.iface.IDProductMetricLookup;
import com.cytelin.v21.iface.IDProductUnitOfSale;
import com.cytelin.v21.iface.IDProductUnitOfSaleLookup;
import com.cytelin.v21.iface.IDSellingCode;
import com.cytelin.v21.iface.IDSellingCodeBoKeyLookup;
import com.cytelin.v21.iface.IDSellingCodeLookup;
import com.cytelin.v21.iface.IDSumSales;
import com.cytelin.v21.iface.IDSumSalesLookup;
import com.cytelin.v21.iface.IDUnitOfMeasure;
import com.cytelin.v21.iface.IDUnitOfMeasureCodeLookup;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/**
 * Imports a selling code adjustment into V21
 */

public class SellingCodeAdjustAdapter extends CDBAdapter {

  /**
   * The lookup fields are null until initializeAdapter binds them; update uses them without null
   * checks.
   */
  protected IDSellingCodeLookup sellingCodeLookup;
  protected IDSellingCodeBoKeyLookup sellingCodeBoKeyLookup;
  protected IDProductBoKeyLookup productLookup;
  protected IDProductUnitOfSaleLookup prodUnitOfSaleLookup;
  protected IDUnitOfMeasureCodeLookup unitOfMeasureLookup;
  protected IDProductMetricLookup productMetricLookup;
  protected IDSumSalesLookup sumSalesLookup;
  protected IDPriceLookup priceLookup;
  /**
   * Holds the TO product SKU from the most recent update that resolved it; getUnitOfMeasure reads
   * it only for error text, and as instance state it carries over between calls.
   */
  protected String prodSku = null;

  public SellingCodeAdjustAdapter() {
    super();
  }
  /**
   * <p>Description: Returns the name of this adapter - SELLING_CODE_ADJUST</p>
   * @return String
   */

  public String getName() {
    return "SELLING_CODE_ADJUST";
  }

  /**
   * <p>Description: Initialises the selling code, product, selling code Bokey, prod unit of sale, unit of measure code,
   * product metric, sum sales and price lookups</p>
   * @param instance IInstanceComponent
   * @throws VException
   * @see com.cytelin.v21.iface.IDSellingCodeLookup, com.cytelin.v21.iface.IDProductBoKeyLookup,
   * com.cytelin.v21.iface.IDSellingCodeBoKeyLookup, com.cytelin.v21.iface.IDProductUnitOfSaleLookup,
   * com.cytelin.v21.iface.IDUnitOfMeasureCodeLookup, com.cytelin.v21.iface.IDProductMetricLookup,
   * com.cytelin.v21.iface.IDSumSalesLookup, com.cytelin.v21.iface.IDPriceLookup
   */

  public void initializeAdapter(IInstanceComponent instance) throws VException {
    // Returns early when the superclass flag is already set, so the lookups below are bound only
    // on the first call.
    if (super.initialized) return;
    super.initializeAdapter(instance);
    // Each lookup is fetched by name and cast to its interface; a lookup registered under that
    // name with another type raises ClassCastException here.
    sellingCodeLookup = (IDSellingCodeLookup)getLookup("DSellingCodeLookup");
    productLookup = (IDProductBoKeyLookup)getLookup("DProductBoKeyLookup");
    sellingCodeBoKeyLookup = (IDSellingCodeBoKeyLookup)getLookup("DSellingCodeBoKeyLookup");
    prodUnitOfSaleLookup = (IDProductUnitOfSaleLookup)getLookup("DProductUnitOfSaleLookup");
    unitOfMeasureLookup = (IDUnitOfMeasureCodeLookup)getLookup("DUnitOfMeasureCodeLookup");
    productMetricLookup = (IDProductMetricLookup)getLookup("DProductMetricLookup");
    sumSalesLookup = (IDSumSalesLookup)getLookup("DSumSalesLookup");
    priceLookup = (IDPriceLookup)getLookup("DPriceLookup");
  }

  /**
   * <p>Description: Assigns the incoming XML document to the data object</p>
   * @param doc Document
   * @return ICDBData
   * @see com.cytelin.v21.dataDistribution.server.dataImport.data.SellingCodeAdjustData
   */

	public ICDBData createData(Document doc) {
      // update later casts this object back to SellingCodeAdjustData, so the two methods must stay
      // paired.
      SellingCodeAdjustData data = new SellingCodeAdjustData();
		data.setData(doc);
		return data;
	}

  /**
   * <p>Description: Insert not implemented</p>
   * @param theData ICDBData
   * @throws UpdateFailedException
   */
  protected void insert(ICDBData theData)
      throws UpdateFailedException {
    // Selling codes are only reassigned here, never created, so any insert request fails.
    throw new UpdateFailedException(getAdapterName() + "Insert Routine - Invalid Option");
  }

  /**
   * <p>Description: Executes the selling code adjustment</p>
   * @param theData ICDBData
   * @throws UpdateFailedException
   */
  protected void update(ICDBData theData)
      throws UpdateFailedException {
      // The cast assumes createData built the object; any other ICDBData type raises
      // ClassCastException.
      SellingCodeAdjustData data = (SellingCodeAdjustData)theData;
      String fromProduct = data.getFromProduct();
      String toProduct = data.getToProduct();
      IDSellingCode origSellingCode = null;
      IDSellingCode[] sellingCodes = null;
      BigDecimal fromProdId = null;
      BigDecimal toProdId = null;
      IDProduct[] product = null;
      String code = data.getSellingCode();
      try {
          // Exactly one product must match the SKU; zero or several matches both abort before any
          // record is changed.
          product = productLookup.fetchBySku(fromProduct);
          if (product.length != 1) {
                throw new UpdateFailedException(getAdapterName() +"update()...SELLING_CODE: " + code +
                                               " (cannot find FROM PRODUCT for SKU: " + fromProduct + ")");
          }
          else {
             fromProdId = product[0].getId();
          }
      }
      catch (VException ve) {
        throw new UpdateFailedException(createErrorMessage(getAdapterName() +"update()...SELLING_CODE: " + code +
                                                           " (lookup of FROM PRODUCT for SKU - " + fromProduct + " failed)", ve));
      }

      try {
        product = productLookup.fetchBySku(toProduct);
        if (product.length != 1) {
              throw new UpdateFailedException(getAdapterName() +"update()...SELLING_CODE: " + code +
                                             " (cannot find TO PRODUCT for SKU: " + toProduct + ")");
        }
        else {
           toProdId = product[0].getId();
           // Set only after the TO product resolves, so unit-of-measure error messages name the
           // SKU the code is moving to.
           prodSku = toProduct;
        }
      }
      catch (VException ve) {
        throw new UpdateFailedException(createErrorMessage(getAdapterName() +"update()...SELLING_CODE: " + code +
                                                           " (lookup of TO PRODUCT for SKU - " + toProduct + " failed)", ve));
      }

      try {
          // The code must identify exactly one selling code record, or the update stops here.
          sellingCodes = sellingCodeBoKeyLookup.fetchByCode(code);
          if (sellingCodes.length != 1) {
            throw new UpdateFailedException(getAdapterName() +"update()...(cannot update SELLING_CODE: " + code + " - record does not exist)");
          }
          else {
            // Snapshot taken before any setter runs; it is compared with the edited record later
            // to decide whether a store write is needed.
            origSellingCode = (IDSellingCode)sellingCodes[0].clone();
          }
      }
      catch (VException ve) {
        throw new UpdateFailedException(createErrorMessage(getAdapterName() +"update()...(cannot update SELLING_CODE: " + code + " Lookup of selling Code failed)", ve));
      }
      // Rejects the move unless the code currently belongs to FROM; for example, a code on product
      // 7 with FROM resolving to 9 fails here, before anything is written.
      if (sellingCodes[0].getProdId().compareTo(fromProdId) != 0) {
         throw new UpdateFailedException(getAdapterName() +"(cannot update SELLING_CODE: " + code + " - not allocated to From Product: " + fromProduct + ")");
      }

      String uom = data.getUnitOfMeasure();
      boolean uomSupplied = data.isElementPresent();
      double unitOfSaleQty = data.getUnitOfSaleQty();
      boolean unitSaleQtySupplied = data.isElementPresent();
      BigDecimal puosId = null;
      // Both values together select a new unit of sale, neither leaves it as is, and only one of
      // them is an error; for example, a UOM without a quantity fails, while both absent skips
      // straight to the product change.
      if (uomSupplied && unitSaleQtySupplied) {
        // A zero quantity skips the lookup, so the unit of sale is left unchanged even though both
        // elements were present.
        if (!uom.equals(null) && unitOfSaleQty != 0) {
          BigDecimal uomId = getUnitOfMeasure(uom, "update", code);
          QQuery unitQuery = new QQuery();
          // The unit of sale is looked up for the TO product, since the selling code is moving
          // there, by unit of measure and quantity.
          QCondition condition1 = new QCondition(new QField("IDProductUnitOfSale","unitOfMeasureId"), 0, uomId);
          QCondition condition2 = new QCondition(new QField("IDProductUnitOfSale","prodId"), 0, toProdId);
          // The double quantity goes through its string form, so 2.0 becomes BigDecimal 2.0 for
          // matching against the stored quantity.
          QCondition condition3 = new QCondition(new QField("IDProductUnitOfSale","quantity"), 0, new BigDecimal("" + unitOfSaleQty));
          // Combines the three conditions so that a row must match on unit of measure, TO product
          // and quantity.
          unitQuery.setCondition(new QCondition(condition3, 8, new QCondition(condition1, 8, condition2)));
          try {
            IDProductUnitOfSale[] puos = prodUnitOfSaleLookup.fetchQuery(unitQuery);
            if (puos.length > 0) {
               // When several rows match, the first one returned is used.
               puosId = puos[0].getId();
               // The new unit of sale replaces the old one only if the selling code already had
               // one; a code with none keeps none.
               if (sellingCodes[0].getProdUnitOfSaleId() != null) {
                 sellingCodes[0].setProdUnitOfSaleId(puosId);
               }
            }
            else {
               throw new UpdateFailedException(getAdapterName() +"update()...SELLING_CODE: " + code +
                                               " (cannot find PROD_UNIT_OF_SALE for unit of measure  - " + uom + " and quantitiy - " + unitOfSaleQty + ")");
            }
          }
          catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() +"update()..SELLING_CODE: " + code +
                                                           " (lookup of PROD_UNIT_OF_SALE failed)", ve));
          }
        }
      }
      else {
        if (uomSupplied || unitSaleQtySupplied) {
          throw new UpdateFailedException(getAdapterName() +"update()...(cannot update SELLING_CODE: " + code + " (Uom or Unit Qty of Sale Missing)");
        }
      }

      boolean productAmended = false;
      // Because the code was checked to belong to FROM, this is true exactly when FROM and TO
      // differ; it gates the product metric changes below.
      if (sellingCodes[0].getProdId().compareTo(toProdId) != 0) {
        productAmended = true;
      }
      sellingCodes[0].setProdId(toProdId);
      // The store write and saveData are skipped when neither the product nor the unit of sale
      // changed, for example when FROM equals TO and no new unit of sale was applied.
      if (!origSellingCode.equals(sellingCodes[0])) {
        try {
          sellingCodeLookup.update(sellingCodes[0]);
        }
        catch (VException ve) {
          throw new UpdateFailedException(createErrorMessage(getAdapterName() +"(cannot update SELLING_CODE: " + code + " - Update has failed)", ve));
        }
        // indicate data has been changed
        saveData(sellingCodes[0], 2);
      }
      BigDecimal scId = sellingCodes[0].getId();
      // Re-read from the edited selling code, so prices and sum sales get the code's current unit
      // of sale, which is null when the code has none.
      puosId = sellingCodes[0].getProdUnitOfSaleId();
     // now search all the prices associated with this selling code to the original product to
     // set the new product
      IDPrice[] prices = null;
      QQuery priceQuery = new QQuery();
      // Prices are matched on FROM, not on the code's new product, because they have not moved
      // yet.
      QCondition condition1 = new QCondition(new QField("IDPrice","prodId"), 0, fromProdId);
      QCondition condition2 = new QCondition(new QField("IDPrice","sellingCodeId"), 0, scId);
      priceQuery.setCondition(new QCondition(condition1, 8, condition2));
      try {
         prices = priceLookup.fetchQuery(priceQuery);
         // Every matching price moves to TO; a price's unit of sale is overwritten only if it
         // already has one.
         for (int x = 0; x < prices.length; x++) {
           prices[x].setProdId(toProdId);
           if (prices[x].getUnitOfSaleId() != null) {
             prices[x].setUnitOfSaleId(puosId);
           }
           priceLookup.update(prices[x]);
           saveData(prices[x], 2);
         }
      }
      catch (VException ve) {
         throw new UpdateFailedException(createErrorMessage(getAdapterName() +
                                                            "(cannot update SELLING_CODE: " + code + " - Price update has Failed) - ", ve));
      }
      // now search all the product metrics associated with this selling code to set the new product
      if (productAmended) {
        IDProductMetric[] pm = null;
        QQuery unitQuery = new QQuery();
        condition1 = new QCondition(new QField("IDProductMetric","prodId"), 0, fromProdId);
        condition2 = new QCondition(new QField("IDProductMetric","sellingCodeId"), 0, scId);
        unitQuery.setCondition(new QCondition(condition1, 8, condition2));
        try {
          pm = productMetricLookup.fetchQuery(unitQuery);
          for (int x = 0; x < pm.length; x++) {
             pm[x].setProdId(toProdId);
             productMetricLookup.update(pm[x]);
             saveData(pm[x], 2);
          }
        }
        catch (VException ve) {
           throw new UpdateFailedException(createErrorMessage(getAdapterName() +
                                                   "(cannot update SELLING_CODE: " + code + " - Product Metric update has failed) - ", ve));
        }
      }
      // now search all the sum sales associated with this selling code to set the new product
      IDSumSales[] sumSales = null;
      QQuery salesQuery = new QQuery();
      // Sum-sales rows use the field names product and sellingCode in place of prodId and
      // sellingCodeId.
      condition1 = new QCondition(new QField("IDSumSales","product"), 0, fromProdId);
      condition2 = new QCondition(new QField("IDSumSales","sellingCode"), 0, scId);
      salesQuery.setCondition(new QCondition(condition1, 8, condition2));
      try {
        sumSales = sumSalesLookup.fetchQuery(salesQuery);
        for (int y = 0; y < sumSales.length; y++) {
           sumSales[y].setProduct(toProdId);
           // Unlike prices, a sum-sales row gets the unit of sale whenever the selling code has
           // one, even if the row had none before.
           if (puosId != null) {
             sumSales[y].setProdUnitOfSale(puosId);
           }
           sumSalesLookup.update(sumSales[y]);
           saveData(sumSales[y], 2);
        }
      }
      catch (VException ve) {
         throw new UpdateFailedException(createErrorMessage(getAdapterName() + "(cannot update SELLING_CODE: " + code + " - Sum Sales update has failed) - ", ve));
      }
  }

  /**
   * <p>Description: Delete not implemented</p>
   * @param theData ICDBData
   * @throws UpdateFailedException
   */
  protected void delete(ICDBData theData)
      throws UpdateFailedException {
    throw new UpdateFailedException(getAdapterName() + "Delete Routine - Invalid Option");
  }

  /**
   * <p>Description: Post not implemented</p>
   * @param theData ICDBData
   * @throws UpdateFailedException
   */
  protected void post(ICDBData theData) throws UpdateFailedException {
  throw new UpdateFailedException(getAdapterName() + "Post Routine - Invalid Option");
  }

  /**
   * Resolves a unit-of-measure code to its id and requires exactly one match; action and code only
   * shape the error message, which also names the SKU held in prodSku.
   */
  private BigDecimal getUnitOfMeasure(String name, String action, String code) throws UpdateFailedException {

      try {
         IDUnitOfMeasure[] unitofMeasure = unitOfMeasureLookup.fetchByCode(name);
         if (unitofMeasure.length == 1) {
            return unitofMeasure[0].getId();
         }
         else {
           throw new UpdateFailedException(getAdapterName() + action + " of SELLING_CODE: " +
                                           code + " for Sku: " + prodSku + "...(cannot find UNIT_OF_MEASURE for code: " +
                                           name + ")");
        }

      }
      catch (VException ve) {
        throw new UpdateFailedException(createErrorMessage(getAdapterName() + action + " of SELLING_CODE: " + code +
                                                           " for Sku: " + prodSku + "...(lookup of UNIT_OF_MEASURE for code: " +
                                                           name + " failed)", ve));
      }
  }
}
