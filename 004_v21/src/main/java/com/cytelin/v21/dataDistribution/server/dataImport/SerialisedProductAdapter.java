/*
 * Maintains serial-number records that tie a serial code to a product, driven by imported XML.
 * insert and post both create a record; they refuse a serial code that already exists and resolve
 * the product by SKU. delete finds the record by serial code and removes it. Each store change is
 * followed by saveData, update does nothing, and the two fetch methods return null. The lookups
 * are bound in initializeAdapter and must be set before any action runs.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.SerialisedProductsData;
import com.cytelin.v21.iface.IDProdSerialNumber;
import com.cytelin.v21.iface.IDProdSerialNumberBoKeyLookup;
import com.cytelin.v21.iface.IDProdSerialNumberLookup;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductBoKeyLookup;
import com.cytelin.v21.iface.IDProductLookup;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;

/**
 * Inserts and Deletes Serialised products for items. Updates not used.
 */

public class SerialisedProductAdapter extends CDBAdapter {

  /**
   * These package-private lookups stay null until initializeAdapter binds them.
   */
  IDProdSerialNumberLookup prodSerialNumberLookup = null;
  IDProdSerialNumberBoKeyLookup prodSerialNumberBoKeyLookup = null;
  IDProductBoKeyLookup productBoKeyLookup = null;
  IDProductLookup productLookup = null;

  /**
   * <p>Description: Initialise the serial number lookups and SKU products</p>
   * @param instance IInstanceComponent
   * @throws VException
   */
  public void initializeAdapter(IInstanceComponent instance)
                              throws VException {
    // Returns at once when already initialised, so the lookups are bound only on the first call.
    if (super.initialized) return;
    super.initializeAdapter(instance);

    prodSerialNumberBoKeyLookup = (IDProdSerialNumberBoKeyLookup)getLookup("DProdSerialNumberBoKeyLookup");
    prodSerialNumberLookup = (IDProdSerialNumberLookup)getLookup("DProdSerialNumberLookup");
    productBoKeyLookup = (IDProductBoKeyLookup)getLookup("DProductBoKeyLookup");
    productLookup = (IDProductLookup)getLookup("DProductLookup");
  }

  public SerialisedProductAdapter() {
    super();
  }

  public String getName() {
    return "SERIALISED_PRODUCT";
  }
  /**
   * <p>Description: Assigns the incoming XML document to the data object</p>
   * @param doc Document
   * @return ICDBData
   * @see com.cytelin.v21.dataDistribution.server.dataImport.data.SerialisedProductsData
   */

  public ICDBData createData(Document doc) {
    // insert, post and delete cast this result back to SerialisedProductsData.
    SerialisedProductsData data = new SerialisedProductsData();
    data.setData(doc);
    return data;
  }

  /**
   * <p>Description: Inserts prod serial no incoming serial number and product values</p>
   * @param theData ICDBData 
   * @throws UpdateFailedException
   * @see com.cytelin.v21.iface.IDProdSerialNumberBoKeyLookup, com.cytelin.v21.iface.IDProdSerialNumberLookup,
   * com.cytelin.v21.iface.IDProductBoKeyLookup
   */
  protected void insert(ICDBData theData) throws UpdateFailedException {

    SerialisedProductsData data = (SerialisedProductsData)theData;

    String prodSku = data.getProductSku();
    String serialNumber = data.getSerialNumber();
    BigDecimal prodId = null;
    IDProdSerialNumber[] prods = null;
    try {
       // Any existing record with this serial code blocks the insert, which keeps serial codes
       // unique.
       prods = prodSerialNumberBoKeyLookup.fetchByCode(serialNumber);
       if (prods.length > 0) {
         throw new UpdateFailedException(getAdapterName() + " (cannot insert SERIALISED_PRODUCT - " + serialNumber + " record already exists)");
       }
    }
    catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert Serialised Product - " + serialNumber +
                                                         " Serialised Product insert failed)", ve));
    }
    IDProduct[] prod = null;

    try {
       prod = productBoKeyLookup.fetchBySku(prodSku);
       // An empty result aborts the insert; when several products share the SKU, the first one is
       // used.
       if (prod.length == 0) {
         throw new UpdateFailedException(getAdapterName() + " (cannot fetch PRODUCT - " + prodSku +
                                         " record not found)");
       }
    }
    catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch PRODUCT - " + prodSku +
                                                         " Product lookup failed)", ve));
    }

    prodId = prod[0].getId();
    // A fresh id is drawn for the record before it is built.
    BigDecimal prodSerialId = newId("PROD_SERIAL_NO");
    IDProdSerialNumber psNo = prodSerialNumberLookup.fetchEmpty();
    psNo.setId(prodSerialId);
    psNo.setProdId(prodId);
    psNo.setCode(serialNumber);
    // The new record starts unsold, unredeemed and not voided, with no customer, org unit, user or
    // dates set.
    psNo.setOrgUnitIdSold(null);
    psNo.setOrgUnitIdRedeemed(null);
    psNo.setCustIdSoldTo(null);
    psNo.setCustIdRedeemed(null);
    psNo.setVoided(false);
    psNo.setApplicationUserId(null);
    psNo.setDateSold(null);
    psNo.setDateRedeemed(null);

    try {
      prodSerialNumberLookup.insert(psNo);
    }
    catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert SERIALISED_PRODUCT - " + prodSku +
                                                         " Serialised Product insert failed)", ve));
    }
    saveData(psNo, 3);
  }

  /**
   * <p>Description: Processes a 'POST' action</p>
   * @param theData ICDBData
   * @throws UpdateFailedException
   */

  protected void post(ICDBData theData) throws UpdateFailedException {
    SerialisedProductsData data = (SerialisedProductsData)theData;
    // Post is handled as an insert, so the same duplicate and product checks apply.
    insert(data);
  }

  /**
   * <p>Description: Updates are not used</p>
   * @param theData ICDBData
   * @throws UpdateFailedException
   */
  protected void update(ICDBData theData) throws UpdateFailedException {
  }

  protected void delete(ICDBData theData) throws UpdateFailedException {

   SerialisedProductsData data = (SerialisedProductsData)theData;
   data.getProductSku();
   String serialNumber = data.getSerialNumber();
   IDProdSerialNumber[] prods = null;
   try {
     // Looks the record up by serial code to obtain its id; no match aborts the delete.
     prods = prodSerialNumberBoKeyLookup.fetchByCode(serialNumber);
     if (prods.length == 0) {
       throw new UpdateFailedException(getAdapterName() + " (cannot fetch SERIALISED_PRODUCT - " + data.getSerialNumber() +
                                       " no record found)");
     }
   }
   catch (VException ve) {
         throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete SERIALISED_PRODUCT - " +
                                                            data.getSerialNumber() +
                                                            " Serialised Product lookup failed)", ve));
   }
   BigDecimal prodId = new BigDecimal("0");
   // This is the serial record's own id, used as the key for fetchEqual below; if several records
   // share the code, the first one is deleted.
   prodId = prods[0].getId();
   IDProdSerialNumber psNo = null;

    try {
     // Fetches the full record by id before deleting it, so psNo is still available for saveData
     // afterwards.
     psNo = prodSerialNumberLookup.fetchEqual(prodId);
     prodSerialNumberLookup.delete(psNo);
   }
   catch (VException ve) {
     throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete SERIALISED_PRODUCT: " +
                                                        data.getSerialNumber() +
                                                        " Serialised Product delete failed)", ve));
   }
   saveData(psNo, 1);
  }

  /**
   * Returns null for any keys.
   */
  public Object fetchEqual(Object[] keys) throws UpdateFailedException {
      return null;
  }


  public Object fetchXML1(Object[] keys) throws UpdateFailedException {
      return null;
  }

}
