package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DGeogRegionProductLinkData;
import com.cytelin.v21.codegen.server.DProdPropertyData;
import com.cytelin.v21.codegen.server.DProductData;
import com.cytelin.v21.codegen.server.DProductOrgUnitLinkData;
import com.cytelin.v21.codegen.server.DProductProdGroupLinkData;
import com.cytelin.v21.codegen.server.DProductStopData;
import com.cytelin.v21.codegen.server.DProductUnitOfSaleData;
import com.cytelin.v21.codegen.server.DSuppProdPriceData;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductGroup;
import com.cytelin.v21.iface.IDProductGroupBoKeyLookup;
import com.cytelin.v21.iface.IDProductLookup;
import com.cytelin.v21.iface.IDProductOrgUnitLink;
import com.cytelin.v21.iface.IDProductOrgUnitLinkLookup;
import com.cytelin.v21.iface.IDSellingCode;
import com.cytelin.v21.iface.IDSellingCodeProductLookup;
import com.cytelin.v21.iface.IDSupplierOrguLink;
import com.cytelin.v21.iface.IDSupplierOrguLinkLookup;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Vector;

import uk.co.calvanex.beanstore.giftVoucher.IGiftVoucher;
import uk.co.calvanex.beanstore.giftVoucher.IGiftVoucherLookup;
import uk.co.calvanex.beanstore.posbase.IPlu;
import uk.co.calvanex.beanstore.posbase.IPluLookup;
import uk.co.calvanex.beanstore.posbase.ISku;
import uk.co.calvanex.beanstore.posbase.ISkuLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/**
 * Turns product change requests into SKU, PLU and gift voucher images for the org units linked to
 * each product. Code-only images come from fetchEmpty and are emitted with 1. Full records come
 * from fetchEqual and are emitted with 4. sku and usedOrgUnits are instance fields rewritten by
 * every phase and helper, so calls on one instance must not overlap.
 */
public class ProductMonitor extends ChangeMonitor
{

   ISkuLookup skuLookup = null;
   private IPluLookup pluLookup = null;
   IDProductOrgUnitLinkLookup productOrgUnitLinkLookup = null;
   IDProductLookup productLookup = null;
   IDProductGroupBoKeyLookup productGroupBoKeyLookup = null;
   IDSellingCodeProductLookup sellingCodeProductLookup = null;
   IDSupplierOrguLinkLookup supplierOrguLinkLookup = null;
   IGiftVoucherLookup giftVoucherLookup = null;
   String outletCode = null;
   BigDecimal orguId = null;
   BigDecimal orguTypeId = null;
   BigDecimal targetOrgUnit = null;
   /**
    * Scratch holder for the last SKU image fetched or built. Every send step overwrites it, so its
    * value is not kept between steps.
    */
   ISku sku = null;
   /**
    * Org units that received a full SKU image during the current phase. Each phase replaces it
    * with a new Vector before sending. processOrguLinks and processAncestorOrguLinks append to it,
    * and processSuppProdPrice skips these org units. Duplicate entries do not change those checks.
    */
   Vector usedOrgUnits = null;
   
   
   /**
    * Class objects for the change-row types. Each is loaded by name on first use through loadClass
    * and then shared by all instances. A name that no longer resolves fails the first time its
    * phase runs, not at start-up.
    */
   static Class productDataClass;
   static Class productOrgUnitLinkDataClass;
   static Class prodPropertyDataClass;
   static Class geogRegionProductLinkDataClass;
   static Class suppProdPriceDataClass;
   static Class productUnitOfSaleDataClass;
   static Class productStopDataClass;
   static Class productProdGroupLinkDataClass;



   protected void initializeMonitor() throws VException
   {
      // Each lookup is resolved once by name. A lookup registered under a name with a different
      // interface fails here with ClassCastException rather than later.
      skuLookup = (ISkuLookup)getLookup("SkuLookup");
      pluLookup = (IPluLookup)getLookup("PluLookup");
      giftVoucherLookup = (IGiftVoucherLookup)getLookup("GiftVoucherLookup");
      productOrgUnitLinkLookup = (IDProductOrgUnitLinkLookup)getLookup("DProductOrgUnitLinkLookup");
      productLookup = (IDProductLookup)getLookup("DProductLookup");
      productGroupBoKeyLookup = (IDProductGroupBoKeyLookup)getLookup("DProductGroupBoKeyLookup");
      sellingCodeProductLookup = (IDSellingCodeProductLookup)getLookup("DSellingCodeProductLookup");
      supplierOrguLinkLookup = (IDSupplierOrguLinkLookup)getLookup("DSupplierOrguLinkLookup");
   }  // void initializeMonitor() throws VException


   /**
    * Runs the five phases in order on the same change rows. A phase that returns false ends the
    * request, and later phases do not run. Phases 3 and 4 always return true, so a request with
    * link, unit-of-sale, stop and group rows reaches phase 5. Phases 1 and 2 call the link and
    * stop helpers themselves, because their returning false keeps phases 3 and 4 from ever seeing
    * those rows.
    */
   protected void processChangeRequest(IChangeRequest request) throws PosException, VException
   {
      // traverse the changes
      Object[] data = request.getChanges();

      // Phase 1
      // DProduct rows
      if (!processPhase1(data)) {
         return;
      }

      // Phase 2
      // DProdPropertyData, DGeogRegionProductLinkData or DSuppProdPriceData rows
      if (!processPhase2(data)) {
         return;
      }

      // Phase 3
      // DProductOrgUnitLink rows
      if (!processPhase3(data)) {
         return;
      }

      // Phase 4
      // DProductUnitOfSale rows
      // Product Stops
      if (!processPhase4(data)) {
         return;
      }

      // Phase 5
      // Product Group Links
      if (!processPhase5(data)) {
         return;
      }
      
   }  // void processChangeRequest(IChangeRequest request) throws PosException, VException



   /**
    * Handles a request carrying a DProductData row. Returns true when there is none, or when its
    * action is not 1, 2 or 3, so phase 2 may take the request. Returns false in every other case,
    * which ends the request.
    */
   private boolean processPhase1(Object[] data) throws PosException, VException
   {
      // initialise variables
      DProductData product = null;

      // establish if the changes include products and process if required
      product = (DProductData)checkForDataType(data, (productDataClass == null ? (productDataClass = loadClass("com.cytelin.v21.codegen.server.DProductData")) : productDataClass));
      if (product == null) {
         // if this request does NOT include changes to DProduct data, then ignore it and look for another type
         return true;
      }
      // actions other than 2 and 3 are handled here; only action 1 is processed, the rest are passed on
      if (product._action != 2 && product._action != 3) {
         // Action 1: only link rows with action 1 in the same request are sent, each as a
         // code-only SKU image. The method returns false even when no row matches.
         if (product._action == 1) {
            // initialise variables
            DProductOrgUnitLinkData[] productOrgUnitLinkDatas = null;
            
            // capture the fact that any sku code that is relevant must be linked to the product via one or more product org unit link records.
            productOrgUnitLinkDatas = (DProductOrgUnitLinkData[])checkForDataTypes(data, (productOrgUnitLinkDataClass == null ? (productOrgUnitLinkDataClass = loadClass("com.cytelin.v21.codegen.server.DProductOrgUnitLinkData")) : productOrgUnitLinkDataClass));
            // so long as there are delete images for the product org unit link records, then use the sku code passed in the
            // product data record (as these products may no longer exist within the corporate)
            for (int x = 0; x < productOrgUnitLinkDatas.length; x++) {
               if (productOrgUnitLinkDatas[x]._action == 1) {
                  // send a code-only SKU image to this org unit
                  sku = skuLookup.fetchEmpty();
                  sku.setSkuCode(product.sku);
                  if (sku == null) {
                     logNoData(product.sku, "SKU");
                  } 
                  else {
                     // No setMapping check is made before this send, unlike the full images
                     // further down.
                     emitXML2(sku, productOrgUnitLinkDatas[x].orguId, 1);
                  }
               }
            }  // for (int x = 0; x < productOrgUnitLinkDatas.length; x++)
            // finished with this phase; break out
            return false;
         }
         return true;
      } // if (product._action != 2 && product._action != 3)
      
      // the product has changed in some way, so identify all product org units where it exists and send details of the "new" product
      // query DProductOrgUnitLink to get all org units where the product exists
      QQuery query = new QQuery();
         
      // Reset so processSuppProdPrice below sees only the org units reached for this product.
      usedOrgUnits = new Vector();
      // establish the products that need to be transmitted
      QCondition condition1 = new QCondition(new QField("IDProductOrgUnitLink", "prodId"), 0, product.id);
      // Matches every link row for the product at any org unit. Rows whose org unit has no mapping
      // are skipped in the loop.
      query.setCondition(condition1);

      IDProductOrgUnitLink[] productOrgUnitLinks = null;
      
      // fetch all valid records that correspond to the query
      productOrgUnitLinks = (IDProductOrgUnitLink[])productOrgUnitLinkLookup.fetchQuery(query);

      // traverse through all of the link records and send the data
      for(int x = 0; x < productOrgUnitLinks.length; x++)
      {
         // check to see if a mapping exists for this org unit
         if (setMapping(productOrgUnitLinks[x].getOrguId()))
         {

            // get the relevant sku details
            sku = skuLookup.fetchEqual(product.sku);

            if (sku == null) // if no sku then it has already been sent
            {
               logNoData(product.sku, "SKU");
            }
            else {
               emitXML2(sku, productOrgUnitLinks[x].getOrguId(), 4);
               // log the org unit that the sku has been sent to
               usedOrgUnits.add(productOrgUnitLinks[x].getOrguId());
            }
         } // if (setMapping(productOrgUnitLinks[x].getOrguId()))
      }
      
      //Send SxSuppProdPrice with Sku
      processSuppProdPrice(usedOrgUnits, product.id, product.sku);

      // check for unmapped org units where the same sku needs to be sent
      // in this case, we will only be able to establish unmapped org units that are below those where the sku has been mapped
      processDeletedOrguLinks(data);
      // Together with the delete-link call above and the stop call below, this deals with the link
      // and stop rows of the request here, since returning false keeps phases 3 and 4 from
      // running. processInsertedOrguLinks sends PLUs and gift vouchers only, never a SKU.
      processInsertedOrguLinks(data);
      processProductStops(data); 

      // return, indicating that the change request has also been processed
      return false;
   }  // private boolean processPhase1(Object[] data) throws PosException, VException



   /**
    * Handles a request with no product row that phase 1 passed on. Only one product id is taken,
    * from the first kind found in the order property, geographic region link, supplier price row.
    * Only that product is resent even when several kinds are present. Returns true only when none
    * is present.
    */
   private boolean processPhase2(Object[] data) throws PosException, VException
   {
      BigDecimal prodId = null;
      DProdPropertyData prodProperty = null;
      
      // establish if the changes include a product property
      prodProperty = (DProdPropertyData)checkForDataType(data, (prodPropertyDataClass == null ? (prodPropertyDataClass = loadClass("com.cytelin.v21.codegen.server.DProdPropertyData")) : prodPropertyDataClass));
      if (prodProperty != null) {
         prodId = prodProperty.prodId;
      }
      else
      {
         // no product property exists, so do the same but for products that have been linked/unlinked to a geog region
         DGeogRegionProductLinkData geogRegionProductLink = null;
         
         // establish if the changes include DGeogRegionProductLinkData rows
         geogRegionProductLink = (DGeogRegionProductLinkData)checkForDataType(data, (geogRegionProductLinkDataClass == null ? (geogRegionProductLinkDataClass = loadClass("com.cytelin.v21.codegen.server.DGeogRegionProductLinkData")) : geogRegionProductLinkDataClass));
         // The geographic region link names its product in the product field, not prodId.
         if (geogRegionProductLink != null) { // the changes include DGeogRegionProductLinkData rows
            prodId = geogRegionProductLink.product;
         }
         else
         {
            //changes in DSuppProdPriceData table
            DSuppProdPriceData suppProdPriceData = null;
            suppProdPriceData = (DSuppProdPriceData)checkForDataType(data, (suppProdPriceDataClass == null ? (suppProdPriceDataClass = loadClass("com.cytelin.v21.codegen.server.DSuppProdPriceData")) : suppProdPriceDataClass));
            // None of the three row kinds is present, so phase 3 gets the request.
            if (suppProdPriceData == null) {
               // no record found in DSuppProdPriceData either; drop out
               return true;
            }
            prodId = suppProdPriceData.prodId;
         }
      }  // if (prodProperty != null) {...} else {...}

      // initialise variables
      IDProduct product = null;

      // get details of the product
      product = (IDProduct)productLookup.fetchEqual(prodId);

      // determine all the org units that the product is linked to
      QQuery query = new QQuery();

      // establish the products that need to be transmitted
      QCondition condition1 = new QCondition(new QField("IDProductOrgUnitLink", "prodId"), 0, prodId);
      
      query.setCondition(condition1);

      IDProductOrgUnitLink[] productOrgUnitLinks = null;
      
      // fetch all valid records that correspond to the query
      productOrgUnitLinks = (IDProductOrgUnitLink[])productOrgUnitLinkLookup.fetchQuery(query);
      // Reset before the loop so processSuppProdPrice sees only this product's org units.
      usedOrgUnits = new Vector();
      for(int x = 0; x < productOrgUnitLinks.length; x++)
      {      
         // check to see if a mapping exists for this org unit
         if (setMapping(productOrgUnitLinks[x].getOrguId()))
         {
    
            // get the relevant sku details
            sku = skuLookup.fetchEqual(product.getSku());
     
            if (sku == null) // if no sku then it has already been sent
            {
               logNoData(product.getSku(), "SKU");
            }
            else {
               // build synchro type document and add to data vector
               emitXML2(sku, productOrgUnitLinks[x].getOrguId(), 4);
               // log the org unit that the sku has been sent to
               usedOrgUnits.add(productOrgUnitLinks[x].getOrguId());
            }
         }  // if (setMapping(productOrgUnitLinks[x].getOrguId()))               
      }

      // check for SuppProdPriceData changes related to the above OrgUnits
      processSuppProdPrice(usedOrgUnits, prodId, product.getSku());

      // check for unmapped org units where the same sku needs to be sent
      // in this case, we will only be able to establish unmapped org units that are below those where the sku has been mapped
      processDeletedOrguLinks(data);
      // As in phase 1, link and stop rows are handled here because returning false stops phases 3
      // and 4.
      processInsertedOrguLinks(data);
      processProductStops(data);

      // return, indicating that the change request has also been processed
      return false;
   }  // private boolean processPhase2(Object[] data) throws PosException, VException



   /**
    * Handles every DProductOrgUnitLinkData row separately, and each row may reset usedOrgUnits.
    * Always returns true, so phase 4 runs on the same request even when link rows were found.
    */
   private boolean processPhase3(Object[] data) throws PosException, VException
   {
      // initialise variables
      IDProduct product = null;
      DProductOrgUnitLinkData[] productOrgUnitLinkDatas = null;
            
      productOrgUnitLinkDatas = (DProductOrgUnitLinkData[])checkForDataTypes(data, (productOrgUnitLinkDataClass == null ? (productOrgUnitLinkDataClass = loadClass("com.cytelin.v21.codegen.server.DProductOrgUnitLinkData")) : productOrgUnitLinkDataClass));

      // there will normally be only one of these, but not necessarily so

      // traverse the changes to get the Org unit for that product link 
      for (int x = 0; x < productOrgUnitLinkDatas.length; x++)
      {
         // get details of the product
         product = (IDProduct)productLookup.fetchEqual(productOrgUnitLinkDatas[x].prodId);

         // Action 1: code-only SKU, PLU and, for handling 40 or 50, gift voucher images go to the
         // link's org unit with no setMapping check. Linked descendants then get full images with
         // PLUs. processAncestors sends a full SKU to this same org unit after the code-only
         // image, once for each ancestor still linked.
         if (productOrgUnitLinkDatas[x]._action == 1) {
            // process the indicated org unit together with its descendants and ancestors
            usedOrgUnits = new Vector();

            // send a code-only SKU image to this org unit
            sku = skuLookup.fetchEmpty();
            sku.setSkuCode(product.getSku());
            emitXML2(sku, productOrgUnitLinkDatas[x].orguId, 1);

            // establish the plu's for this SKU/product combination
            IDSellingCode[] sellingCodes = (IDSellingCode[])sellingCodeProductLookup.fetchByProdId(product.getId());

            // send a code-only PLU image for each selling code
            for (int i = 0; i < sellingCodes.length; i++)
            {
               IPlu plu = pluLookup.fetchEmpty();
               plu.setItemNumber(sellingCodes[i].getCode());
               emitXML2(plu, productOrgUnitLinkDatas[x].orguId, 1);
               // Handling 40 and 50 are the only values that also produce gift voucher images.
               // Here handling is read from the change row, while the ancestor and descendant
               // helpers read it from the stored link.
               if (productOrgUnitLinkDatas[x].handling.intValue() == 40 || productOrgUnitLinkDatas[x].handling.intValue() == 50) {
                  // get the relevant gift voucher details
                  IGiftVoucher giftVoucher = (IGiftVoucher)giftVoucherLookup.fetchEmpty();
                  giftVoucher.setVoucherNumber(sellingCodes[i].getCode());
                  emitXML2(giftVoucher, productOrgUnitLinkDatas[x].orguId, 1);
               }
            }

            // check for unmapped org units where the same sku needs to be sent
            // in this case, we will only be able to establish unmapped org units that are below those where the sku has been mapped
            processDescendants(productOrgUnitLinkDatas[x].orguId, product.getId(), product.getSku(), true);

            // check for ancestor org units linked to the product
            processAncestors(productOrgUnitLinkDatas[x].orguId, product.getId(), product.getSku(), true);
            
            //check for pricechanges
            processSuppProdPrice(usedOrgUnits, product.getId(), product.getSku());
         }
         // Actions 2 and 3 both resend the full SKU to the mapped org unit and to linked
         // descendants without PLUs. Only action 3 then sends full PLU and gift voucher images.
         // When the org unit has no mapping nothing is sent, and processSuppProdPrice runs on an
         // empty usedOrgUnits and does nothing.
         if (productOrgUnitLinkDatas[x]._action == 3 || productOrgUnitLinkDatas[x]._action == 2) {
            // resend the product to the indicated org unit and its descendants
            usedOrgUnits = new Vector();

            // check to see if a mapping exists for this org unit
            if (setMapping(productOrgUnitLinkDatas[x].orguId))
            {
               // get the relevant sku details
               sku = skuLookup.fetchEqual(product.getSku());

               if (sku == null) // if no sku then it has already been sent
               {
                  logNoData(product.getSku(), "SKU");
               }
               else {
                  // build synchro type document and add to data vector
                  emitXML2(sku, productOrgUnitLinkDatas[x].orguId, 4);
                  usedOrgUnits.add(productOrgUnitLinkDatas[x].orguId);
               }

               // check for unmapped descendant org units where the same sku needs to be sent
               processDescendants(productOrgUnitLinkDatas[x].orguId, product.getId(), product.getSku(), false);
               if (productOrgUnitLinkDatas[x]._action == 3) {
                  IDSellingCode[] sellingCodes = (IDSellingCode[])sellingCodeProductLookup.fetchByProdId(product.getId());

                  // send the PLUs for each selling code to this org unit
                  for (int i = 0; i < sellingCodes.length; i++)
                  {
                     // A selling code without a stored PLU is logged and skipped, and its gift
                     // voucher is still looked up.
                     IPlu plu = pluLookup.fetchEqual(sellingCodes[i].getCode());
                     if (plu == null)
                     {
                        logNoData(sellingCodes[i].getCode(), "PLU");
                     }
                     else {
                        emitXML2(plu, productOrgUnitLinkDatas[x].orguId, 4);
                     }
                     if (productOrgUnitLinkDatas[x].handling.intValue() == 40 || productOrgUnitLinkDatas[x].handling.intValue() == 50) {
                        // get the relevant gift voucher details
                        IGiftVoucher giftVoucher = (IGiftVoucher)giftVoucherLookup.fetchEqual(sellingCodes[i].getCode());
                        if (giftVoucher == null)
                        {
                           logNoData(sellingCodes[i].getCode(), "GIFTVOUCHER");
                        }
                        else {
                           emitXML2(giftVoucher, productOrgUnitLinkDatas[x].orguId, 4);
                        }
                     }
                  }
               }
            }  // if (setMapping(productOrgUnitLinkDatas[x].orguId))

            //check for pricechanges
            processSuppProdPrice(usedOrgUnits, product.getId(), product.getSku());

         }
      } 
      // return, indicating that the change request has also been processed
      return true;
   }  // private boolean processPhase3(Object[] data) throws PosException, VException



   /**
    * Handles unit-of-sale rows, then stop rows, of the same request. usedOrgUnits is reset once at
    * the start and collects org units from both loops. Always returns true.
    */
   private boolean processPhase4(Object[] data) throws PosException, VException
   {
      // initialise variables
      IDProduct product = null;
      IDProductOrgUnitLink productOrgUnitLink = null;

      usedOrgUnits = new Vector();

      DProductUnitOfSaleData[] productUnitOfSaleDatas = null;

      productUnitOfSaleDatas = (DProductUnitOfSaleData[])checkForDataTypes(data, (productUnitOfSaleDataClass == null ? (productUnitOfSaleDataClass = loadClass("com.cytelin.v21.codegen.server.DProductUnitOfSaleData")) : productUnitOfSaleDataClass));

      // traverse the unit of sale changes
      for (int x = 0; x < productUnitOfSaleDatas.length; x++)
      {
         // get details of the product
         product = (IDProduct)productLookup.fetchEqual(productUnitOfSaleDatas[x].prodId);

         // get the product org unit link associated to the UnitOfSale product org unit id
         productOrgUnitLink = (IDProductOrgUnitLink)productOrgUnitLinkLookup.fetchEqual(productUnitOfSaleDatas[x].prodOrguId);

         // A unit-of-sale row points at a product org unit link through prodOrguId. When that link
         // no longer exists, the row is skipped.
         if (productOrgUnitLink != null) {
            if (setMapping(productOrgUnitLink.getOrguId())) {

               //get the relevant SKU details
               sku = skuLookup.fetchEqual(product.getSku());

               if (sku == null) // if no sku then it has already been sent                                                              
               {
                  logNoData(product.getSku(), "SKU");
               }
               else {
                  // build synchro type document and add to data vector
                  emitXML2(sku, productOrgUnitLink.getOrguId(), 4);
                  // log the org units that the sku has been sent to
                  usedOrgUnits.add(productOrgUnitLink.getOrguId());
               }
               processDescendants(productOrgUnitLink.getOrguId(), product.getId(), product.getSku(), false);

            }
         }
      }  // for (int x = 0; x < productUnitOfSaleDatas.length; x++)
      // check for change in product stop
      DProductStopData[] productStopDatas = null;

      productStopDatas = (DProductStopData[])checkForDataTypes(data, (productStopDataClass == null ? (productStopDataClass = loadClass("com.cytelin.v21.codegen.server.DProductStopData")) : productStopDataClass));

      for (int x = 0; x < productStopDatas.length; x++)
      {
         // get details of the product
         product = (IDProduct)productLookup.fetchEqual(productStopDatas[x].prodId);

         if (setMapping(productStopDatas[x].orguId)) {
            // get the relevant sku details
            sku = skuLookup.fetchEqual(product.getSku());
            if (sku == null) {// if no sku then it has already been sent         
               logNoData(product.getSku(), "SKU");}
            else {
              // build synchro type document and add to data vector
               emitXML2(sku, productStopDatas[x].orguId, 4);
               // log the org units that the sku has been sent to
               usedOrgUnits.add(productStopDatas[x].orguId);
            }
            // Unlike processProductStops, this path also resends to linked descendants and records
            // the org unit in usedOrgUnits.
            processDescendants(productStopDatas[x].orguId, product.getId(), product.getSku(), false);
         }
      }

      // The price check runs only when unit-of-sale rows exist, so a request with stop rows only
      // skips it. product is whichever was fetched last: the last stop row's if there is one,
      // otherwise the last unit-of-sale row's. Prices are checked for that single product.
      if (productUnitOfSaleDatas.length != 0) {
         //check for pricechanges
         processSuppProdPrice(usedOrgUnits, product.getId(),product.getSku());
      }
      // return, indicating that the change request has also been processed
      return true;
   } // private boolean processPhase4(Object[] data) throws PosException, VException

   /**
    * Handles product-to-group link rows. Each group org unit is processed once per request, for
    * the product of the first row naming it. A later row for another product whose group sits at
    * the same org unit is skipped. Returns false, though no phase follows.
    */
   private boolean processPhase5(Object[] data) throws PosException, VException
   {
      // initialise variables
      IDProduct product = null;
      IDProductGroup[] productGroups = null;
      IDProductOrgUnitLink[] productOrgUnitLinks = null;
      Vector orguVector = new Vector();
      boolean previouslyProcessed = false;
      BigDecimal storedOrgu = null;      
      usedOrgUnits = new Vector();
      
      DProductProdGroupLinkData[] productProdGroupLinkDatas = null;

      productProdGroupLinkDatas = (DProductProdGroupLinkData[])checkForDataTypes(data, (productProdGroupLinkDataClass == null ? (productProdGroupLinkDataClass = loadClass("com.cytelin.v21.codegen.server.DProductProdGroupLinkData")) : productProdGroupLinkDataClass));

      // traverse the product group link changes
      for (int x = 0; x < productProdGroupLinkDatas.length; x++)
      {
         // get details of the product
         product = (IDProduct)productLookup.fetchEqual(productProdGroupLinkDatas[x].product);
        
         // get product group details linked to the product
         productGroups = (IDProductGroup[])productGroupBoKeyLookup.fetchById(productProdGroupLinkDatas[x].productGroup);
        
         // check whether the same sku is previously being processed against the orgunit of the same product group
         previouslyProcessed = false;
         for (int y = 0; y < orguVector.size(); y++)
         {
            storedOrgu = (BigDecimal)orguVector.get(y);
            // Only the first group returned by fetchById is used, so the lookup must return at
            // least one. compareTo ignores scale, so 5 and 5.00 count as the same org unit.
            if (storedOrgu.compareTo(productGroups[0].getOrgUnit()) == 0) // means the same orgunit is being sent to again
            {
               previouslyProcessed = true;
               break;
            }
         }
         if (!previouslyProcessed)
         {
            orguVector.add(productGroups[0].getOrgUnit());
            // get product details where orgunit is set to the logged product group orgunit
            // and the product that has changed in the product product group link table
            QQuery query = new QQuery();

            // establish the products that need to be transmitted
            QCondition condition1 = new QCondition(new QField("IDProductOrgUnitLink", "prodId"), 0, product.getId());
            // Only the link at the group's own org unit is fetched. Other org units linked to the
            // product are reached only through processDescendants below.
            QCondition condition2 = new QCondition(new QField("IDProductOrgUnitLink", "orguId"), 0, productGroups[0].getOrgUnit());
           
            query.setCondition(new QCondition(condition1, 8, condition2));

            // fetch all valid records that correspond to the query
            productOrgUnitLinks = (IDProductOrgUnitLink[])productOrgUnitLinkLookup.fetchQuery(query);

            for (int z = 0; z < productOrgUnitLinks.length; z++)
            {
               if (setMapping(productOrgUnitLinks[z].getOrguId()))
               {

                  // get details of the skucode to be processed
                  sku = skuLookup.fetchEqual(product.getSku());

                  if (sku == null) // if no sku then it has already been sent                                                                  
                  {
                     logNoData(product.getSku(), "SKU");
                  }
                  else {
                     // build synchro type document and add to data vector
                     emitXML2(sku, productOrgUnitLinks[z].getOrguId(), 4);
                     // log the orgunit where the product information has beem send
                     usedOrgUnits.add(productOrgUnitLinks[z].getOrguId());
                  }
                  processDescendants(productOrgUnitLinks[z].getOrguId(), product.getId(), product.getSku(), false);
               }  // if (setMapping(productOrgUnitLinks[z].getOrguId()))                           
            }  // for (int z = 0; z < productOrgUnitLinks.length; z++)
         } // if (!previouslyProcessed)
      } // for (int x = 0; x < productProdGroupLinkDatas.length; x++)
      // As in phase 4, prices are checked once, for the product of the last row only.
      if (productProdGroupLinkDatas.length != 0) {
         //check for pricechanges
         processSuppProdPrice(usedOrgUnits, product.getId(),product.getSku());
      }
      // return, indicating that the change request has also been processed
      return false;
   } // private boolean processPhase5(Object[] data) throws PosException, VException

   
   /**
    * For each link row with action 1, sends code-only SKU, PLU and gift voucher images to its org
    * unit unless the product is still linked at an ancestor. One linked ancestor is enough to
    * suppress every image for that row. No setMapping check is made.
    */
   private void processDeletedOrguLinks(Object[] data) throws PosException, VException
   {
      // initialise variables
      IDProduct product = null;
      Vector vector = new Vector();
      boolean parentFound = false;
      IDProductOrgUnitLink[] productOrgUnitLinks = null;
      DProductOrgUnitLinkData[] productOrgUnitLinkDatas = null;

      productOrgUnitLinkDatas = (DProductOrgUnitLinkData[])checkForDataTypes(data, (productOrgUnitLinkDataClass == null ? (productOrgUnitLinkDataClass = loadClass("com.cytelin.v21.codegen.server.DProductOrgUnitLinkData")) : productOrgUnitLinkDataClass));

      // there will normally be only one of these, but not necessarily so

      // traverse the changes to get the Org unit for that product link 
      for (int x = 0; x < productOrgUnitLinkDatas.length; x++)
      {
         // initailise variables
         parentFound = false;

         // get details of the product
         product = (IDProduct)productLookup.fetchEqual(productOrgUnitLinkDatas[x].prodId);

         // if the product org unit link is being deleted then establish if a parent org unit is linked
         if (productOrgUnitLinkDatas[x]._action == 1)
         {
            // getAncestors may return null. That is treated like an empty list, so the delete
            // images are sent.
            vector = orgUnitCache.getAncestors((BigDecimal) productOrgUnitLinkDatas[x].orguId, null, false);


            // check whether the product is linked to any parent org unit
            if (vector != null)
            {
               for (int y = 0; y < vector.size(); y++)
               {
                  // establish if the product is linked to this org unit
                  QQuery query = new QQuery();

                  // establish if the products that need to be transmitted
                  QCondition condition1 = new QCondition(new QField("IDProductOrgUnitLink", "prodId"), 0, product.getId());
                  QCondition condition2 = new QCondition(new QField("IDProductOrgUnitLink", "orguId"), 0, vector.get(y));

                  query.setCondition(new QCondition(condition1, 8, condition2));

                  // fetch all valid records that correspond to the query
                  productOrgUnitLinks = (IDProductOrgUnitLink[])productOrgUnitLinkLookup.fetchQuery(query);

                  // Stops at the first linked ancestor; the remaining ancestors are not queried.
                  if (productOrgUnitLinks.length > 0) { // found a parent that is mapped
                     parentFound = true;
                     break;
                  }
               }
            }

            if (!parentFound) {
               // trigger a delete of the SKU at this org unit
               sku = skuLookup.fetchEmpty();
               sku.setSkuCode(product.getSku());
               
               emitXML2(sku, productOrgUnitLinkDatas[x].orguId, 1);
               //delete the products linked to the SKU
               // establish the plu's for this SKU/product combination
               IDSellingCode[] sellingCodes = (IDSellingCode[])sellingCodeProductLookup.fetchByProdId(product.getId());

               for (int i = 0; i < sellingCodes.length; i++)
               {
                  IPlu plu = pluLookup.fetchEmpty();
                  plu.setItemNumber(sellingCodes[i].getCode());
                  emitXML2(plu, productOrgUnitLinkDatas[x].orguId, 1);
                  if (productOrgUnitLinkDatas[x].handling.intValue() == 40 || productOrgUnitLinkDatas[x].handling.intValue() == 50) {
                     // get the relevant gift voucher details
                     IGiftVoucher giftVoucher = giftVoucherLookup.fetchEmpty();
                     giftVoucher.setVoucherNumber(sellingCodes[i].getCode());
                     emitXML2(giftVoucher, productOrgUnitLinkDatas[x].orguId, 1);        
                  }                  
               }
            } // if (!parentFound)
         } //if (productOrgUnitLinkDatas[x]._action == 1)
      }  // for (int x = 0; x < productOrgUnitLinkDatas.length; x++)
      
   }  // private void processDeletedOrguLinks(Object[] data) throws PosException, VException

   /**
    * Sends full PLU and, for handling 40 or 50, gift voucher images for each action-3 link row
    * whose org unit is mapped. No SKU is sent here. Selling codes are looked up by the row's
    * prodId without fetching the product.
    */
   private void processInsertedOrguLinks(Object[] data) throws PosException, VException
   {
      // initialise variables
      DProductOrgUnitLinkData[] productOrgUnitLinkDatas = null;

      productOrgUnitLinkDatas = (DProductOrgUnitLinkData[])checkForDataTypes(data, (productOrgUnitLinkDataClass == null ? (productOrgUnitLinkDataClass = loadClass("com.cytelin.v21.codegen.server.DProductOrgUnitLinkData")) : productOrgUnitLinkDataClass));
      
      for (int x = 0 ; x < productOrgUnitLinkDatas.length; x++)
      {      
            if (productOrgUnitLinkDatas[x]._action == 3)
            {
               if (setMapping(productOrgUnitLinkDatas[x].orguId))
               {
                  // send the products associated with the linked product to the org unit
                  IDSellingCode[] sellingCodes = (IDSellingCode[])sellingCodeProductLookup.fetchByProdId(productOrgUnitLinkDatas[x].prodId);

                  for (int i = 0; i < sellingCodes.length; i++)
                  {
                     IPlu plu = pluLookup.fetchEqual(sellingCodes[i].getCode());
                     if (plu == null)
                     {
                       logNoData(sellingCodes[i].getCode(), "PLU");
                     }
                     else {
                        emitXML2(plu, productOrgUnitLinkDatas[x].orguId, 4);
                     }
                     if (productOrgUnitLinkDatas[x].handling.intValue() == 40 || productOrgUnitLinkDatas[x].handling.intValue() == 50) {
                        // get the relevant gift voucher details
                        IGiftVoucher giftVoucher = (IGiftVoucher)giftVoucherLookup.fetchEqual(sellingCodes[i].getCode());
                        if (giftVoucher == null)
                        {
                           logNoData(sellingCodes[i].getCode(), "GIFTVOUCHER");
                        }
                        else {
                           emitXML2(giftVoucher, productOrgUnitLinkDatas[x].orguId, 4);
                        }
                     }
                  }
               }
            } //if (productOrgUnitLinkDatas[x]._action == 3)            

      }  // for (int x = 0; x < productOrgUnitLinkDatas.length; x++)
   }  //private void processInsertedOrguLinks(Object[] data) throws PosException, VException

   /**
    * Resends the full SKU to each stop row's mapped org unit. Unlike phase 4, descendants are not
    * reached and usedOrgUnits is not touched.
    */
   private void processProductStops(Object[] data) throws PosException, VException
   {
      // initialise variables
      IDProduct product = null;
      DProductStopData[] productStopDatas = null;
      
      productStopDatas = (DProductStopData[])checkForDataTypes(data, (productStopDataClass == null ? (productStopDataClass = loadClass("com.cytelin.v21.codegen.server.DProductStopData")) : productStopDataClass));

      for (int x = 0; x < productStopDatas.length; x++)
      {
         // get details of the product
         product = (IDProduct)productLookup.fetchEqual(productStopDatas[x].prodId);

         if (setMapping(productStopDatas[x].orguId)) {
          // get the relevant sku details
             sku = skuLookup.fetchEqual(product.getSku());
             if (sku == null) {// if no sku then it has already been sent                                                              
                logNoData(product.getSku(), "SKU");}
             else {
               // build synchro type document and add to data vector
               emitXML2(sku, productStopDatas[x].orguId, 4);
         }
        }
      }  // for (int x = 0; x < productStopDatas.length; x++)
   }  // private void processProductStops(Object[] data) throws PosException, VException
   
   /**
    * Sends full images to every descendant of orguId that has its own link to the product. doPlus
    * adds PLU and gift voucher images. Each org unit sent a SKU is added to usedOrgUnits.
    */
   private void processDescendants(BigDecimal orguId, BigDecimal prodId, String skuCode, boolean doPlus) throws PosException, VException
   {
      Vector vector = new Vector();
      // get ALL descendants of the org unit [if any]
      vector = orgUnitCache.getDescendants((BigDecimal) orguId, null, false);
      processOrguLinks(vector, prodId, skuCode, doPlus);
   }  // private void processDescendants(BigDecimal orguId, BigDecimal prodId, String skuCode, boolean doPlus) throws PosException, VException

   /**
    * Resends to orguId itself, once for each ancestor linked to the product. With two linked
    * ancestors the SKU is emitted twice and orguId is added to usedOrgUnits twice.
    */
   private void processAncestors(BigDecimal orguId, BigDecimal prodId, String skuCode, boolean doPlus) throws PosException, VException
   {
      Vector vector = new Vector();
      // get all ancestors of the org unit [if any]
      vector = orgUnitCache.getAncestors((BigDecimal) orguId, null, false);
      processAncestorOrguLinks(vector, prodId, skuCode, orguId, doPlus);
   }  // private void processAncestors(BigDecimal orguId, BigDecimal prodId, String skuCode, boolean doPlus) throws PosException, VException

   /**
    * vector holds org unit ids, and null is treated as empty. Each id is queried for a link to
    * prodId, and only mapped link org units are sent to.
    */
   private void processOrguLinks(Vector vector, BigDecimal prodId, String skuCode, boolean doPlus) throws PosException, VException
   {
      // for each org unit, check if the sku-orgu is required and if it is send to that org unit
      IDProductOrgUnitLink[] productOrgUnitLinks = null;
      
      // check for any child org units that the below information may need to be sent to
      if (vector != null)
      {
         for (int y = 0; y < vector.size(); y++)
         {
            // check if the product is linked to this org unit
            QQuery query = new QQuery();

            // establish if product is linked to the orgunit
            QCondition condition1 = new QCondition(new QField("IDProductOrgUnitLink", "prodId"), 0, prodId);
            QCondition condition2 = new QCondition(new QField("IDProductOrgUnitLink", "orguId"), 0, vector.get(y));

            query.setCondition(new QCondition(condition1, 8, condition2));

            // fetch all valid records that correspond to the query
            productOrgUnitLinks = (IDProductOrgUnitLink[])productOrgUnitLinkLookup.fetchQuery(query);

            for (int z = 0; z < productOrgUnitLinks.length; z++)
            {
               // check to see if a mapping exists for this org unit
               if (setMapping(productOrgUnitLinks[z].getOrguId()))
               {

                  // get details of the skucode to be processed
                  sku = skuLookup.fetchEqual(skuCode);

                  if (sku == null) // if no sku then it has already been sent                                                                     
                  {
                     logNoData(skuCode, "SKU");
                  }
                  else {
                     // build synchro type document and add to data vector
                     emitXML2(sku, productOrgUnitLinks[z].getOrguId(), 4);
                     // This is how descendants reached here count as already handled in
                     // processSuppProdPrice.
                     usedOrgUnits.add(productOrgUnitLinks[z].getOrguId());
                  }

                  // if PLUs are to be sent, send the information
                  if (doPlus) {
                     // establish the plu's for this SKU/product combination
                     IDSellingCode[] sellingCodes = (IDSellingCode[])sellingCodeProductLookup.fetchByProdId(prodId);

                     for (int i = 0; i < sellingCodes.length; i++)
                     {

                        IPlu plu = pluLookup.fetchEqual(sellingCodes[i].getCode());
                        if (plu == null)
                        {
                           logNoData(sellingCodes[i].getCode(), "PLU");
                        }
                        else {
                           emitXML2(plu, productOrgUnitLinks[z].getOrguId(), 4);
                        }
                        // Handling comes from the stored link at the descendant, not from the
                        // change row.
                        if (productOrgUnitLinks[z].getHandling().intValue() == 40 || productOrgUnitLinks[z].getHandling().intValue() == 50) {
                           // get the relevant gift voucher details
                           IGiftVoucher giftVoucher = (IGiftVoucher)giftVoucherLookup.fetchEqual(sellingCodes[i].getCode());
                           if (giftVoucher == null)
                           {
                              logNoData(sellingCodes[i].getCode(), "GIFTVOUCHER");
                           }
                           else {
                              emitXML2(giftVoucher, productOrgUnitLinks[z].getOrguId(), 4);
                           }
                        }
                     }
                  } 
               }
            }  // for (int z = 0; z < productOrgUnitLinks.length; z++)
         }  // for (int y = 0; y < vector.size(); y++)
      }   // if (vector != null)

   }  //private void processOrguLinks(Vector vector, BigDecimal prodId, String skuCode, boolean doPlus) throws PosException, VException
   
   private void processAncestorOrguLinks(Vector vector, BigDecimal prodId, String skuCode, BigDecimal orgUnitId, boolean doPlus) throws PosException, VException
   {
      // for each ancestor linked to the product, send the sku to the given org unit
      IDProductOrgUnitLink[] productOrgUnitLinks = null;
      
      // check for any parent org units linked to the product

      if (vector != null) 
      {
         for (int y = 0; y < vector.size(); y++)
         {
            // check if the product is linked to the next ancestor
            QQuery query = new QQuery();

            // establish the products that need to be transmitted
            QCondition condition1 = new QCondition(new QField("IDProductOrgUnitLink", "prodId"), 0, prodId);
            QCondition condition2 = new QCondition(new QField("IDProductOrgUnitLink", "orguId"), 0, vector.get(y));

            query.setCondition(new QCondition(condition1, 8, condition2));

            // fetch all valid records that correspond to the query
            productOrgUnitLinks = (IDProductOrgUnitLink[])productOrgUnitLinkLookup.fetchQuery(query);

            for (int z = 0; z < productOrgUnitLinks.length; z++) 
            {
               // The mapping is checked for the target org unit orgUnitId, not for the ancestor
               // whose link matched. The ancestor only decides whether anything is sent.
               if (setMapping(orgUnitId))
               {
                  // get details of the skucode to be processed
                  sku = skuLookup.fetchEqual(skuCode);

                  if (sku == null) // if no sku then it has already been sent
                  {
                     logNoData(skuCode, "SKU");
                  }
                  else {
                     // build synchro type document and add to data vector
                     emitXML2(sku, orgUnitId, 4);
                     usedOrgUnits.add(orgUnitId);
                  }

                  // if PLUs are to be sent, send the information
                  if (doPlus) {
                     // establish the plu's for this SKU/product combination
                     IDSellingCode[] sellingCodes = (IDSellingCode[])sellingCodeProductLookup.fetchByProdId(prodId);

                     for (int i = 0; i < sellingCodes.length; i++)
                     {

                        IPlu plu = pluLookup.fetchEqual(sellingCodes[i].getCode());
                        if (plu == null)
                        {
                           logNoData(sellingCodes[i].getCode(), "PLU");
                        }
                        else {
                           emitXML2(plu, orgUnitId, 4);
                        }
                        // Handling comes from the ancestor's link, so the ancestor decides whether
                        // gift vouchers go to orgUnitId.
                        if (productOrgUnitLinks[z].getHandling().intValue() == 40 || productOrgUnitLinks[z].getHandling().intValue() == 50) {
                           // get the relevant gift voucher details
                           IGiftVoucher giftVoucher = (IGiftVoucher)giftVoucherLookup.fetchEqual(sellingCodes[i].getCode());
                           if (giftVoucher == null)
                           {
                              logNoData(sellingCodes[i].getCode(), "GIFTVOUCHER");
                           }
                           else {
                              emitXML2(giftVoucher, orgUnitId, 4);
                           }
                        }
                     }
                  } 
               }
            } // for (int z = 0; z < productOrgUnitLinks.length; z++) 
         }
      }
   } // private void processAncestorOrguLinks(Vector vector, BigDecimal prodId, String skuCode, BigDecimal orgUnitId, boolean doPlus) throws PosException, VException

   /**
    * For each org unit in usedOrgUnits, finds descendants that are not themselves in usedOrgUnits
    * and hold a supplier price for the product, and sends each the full SKU. The parameter hides
    * the field of the same name, and an empty list sends nothing. Descendants sent to here are not
    * added to the list. With A and B used, B under A and C under B, C appears among the
    * descendants of both and may be sent twice.
    */
   private void processSuppProdPrice(Vector usedOrgUnits,BigDecimal prodId, String skuCode)
   throws PosException, VException
   {
      // for each org unit
      // get the child org unit [if any]
      // check if the associated Product has different prices at a
      // lower level
      // if so, send the product to the lower org unit
      Vector descendants = new Vector();
      boolean previouslyProcessed = false;
      BigDecimal usedOrgUnit = null;
      // sends SKU that has an associated SuppProdPrice entry at a lower level
      for (Enumeration enumeration = usedOrgUnits.elements(); enumeration.hasMoreElements();)
      {
         descendants = orgUnitCache.getDescendants((BigDecimal)enumeration.nextElement(), null, false);

         if (descendants != null) {
            for (Enumeration enum2 = descendants.elements(); enum2.hasMoreElements();) {
               BigDecimal descId = (BigDecimal)enum2.nextElement();
               // verify the orgunit has not been dealt with already
               previouslyProcessed = false;
               for (Enumeration enum3 = usedOrgUnits.elements(); enum3.hasMoreElements();)
               {
                  usedOrgUnit = (BigDecimal)enum3.nextElement();
                  // equals also compares scale, so an id of 5 does not match 5.00 here, unlike the
                  // compareTo check in processPhase5.
                  if (usedOrgUnit.equals(descId))
                  {
                     previouslyProcessed = true;
                     break;
                  }
               }
               if (!previouslyProcessed) {
                  // get supplier org unit linked to the prices
                  QQuery query = new QQuery();
                  // establish the products that need to be transmitted
                  QCondition condition1 = new QCondition(new QField("IDSuppProdPrice", "prodId"), 0, prodId);
                  // Ties each price row to its supplier org unit link through solId, then keeps
                  // only links at descId. Only prices held at that descendant count.
                  QCondition condition2 = new QCondition(new QField("IDSupplierOrguLink", "id"), 0, new QField("IDSuppProdPrice", "solId"));
                  QCondition condition3 = new QCondition(condition1, 8, condition2);
                  QCondition condition4 = new QCondition(new QField("IDSupplierOrguLink", "orguId"), 0, descId);
                  query.setCondition( new QCondition(condition3, 8, condition4));
                  IDSupplierOrguLink[] supplierOrguLinks = null;
                  // fetch all valid records that correspond to the query
                  supplierOrguLinks = (IDSupplierOrguLink[])supplierOrguLinkLookup.fetchQuery(query);
                  for (int z = 0; z < supplierOrguLinks.length; z++)
                  {
                     // The mapping is checked for the link's org unit, which the query restricts
                     // to descId.
                     if (setMapping(supplierOrguLinks[z].getOrguId()))
                     {
                        // for each supplier orgunit mapped to supplier prices, get the sku details
                        sku = skuLookup.fetchEqual(skuCode);

                        if (sku == null) // if no sku then it has already been sent                                                              
                        {
                           logNoData(skuCode, "SKU");
                        }
                        else {
                           // build synchro type document and add to data vector
                           emitXML2(sku, supplierOrguLinks[z].getOrguId(), 4);
                        }

                     } // if (setMapping(supplierOrguLinks[z].getOrguId()))
                  }  // for (int z = 0; z < supplierOrguLinks.length; z++)
               } // if (!previouslyProcessed)
            } // for (Enumeration enum2 = descendants.elements(); enum2.hasMoreElements();)
         } // if (descendants != null)
      } // for (Enumeration enumeration = usedOrgUnits.elements(); enumeration.hasMoreElements();)
   } // private void processSuppProdPrice(Vector usedOrgUnits, BigDecimal prodId, String skuCode) throws PosException, VException

   /**
    * Returns the named class or throws NoClassDefFoundError. That is an Error, so it passes the
    * VException and PosException clauses and any catch of Exception.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      }
      catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
   
   
} // end class ProductMonitor
