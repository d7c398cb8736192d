package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductCompanyData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductTaxGroupData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductTenderRestrictionsData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductUnitsOfSaleData;
import com.cytelin.v21.iface.IDGeogRegionProductLink;
import com.cytelin.v21.iface.IDGeogRegionProductLinkLookup;
import com.cytelin.v21.iface.IDOrganisationalUnitType;
import com.cytelin.v21.iface.IDOrganisationalUnitTypeBoKeyLookup;
import com.cytelin.v21.iface.IDPaymentMedia;
import com.cytelin.v21.iface.IDPaymentMediaBoKeyLookup;
import com.cytelin.v21.iface.IDProductOrgUnitLink;
import com.cytelin.v21.iface.IDProductOrgUnitLinkLookup;
import com.cytelin.v21.iface.IDProductUnitOfSale;
import com.cytelin.v21.iface.IDProductUnitOfSaleLookup;
import java.math.BigDecimal;
import java.util.Vector;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

public class ProductAdapter extends BaseProductAdapter
{
  /**
   * This holds the org unit resolved by the last updateProductCompany call. Within a call, it is
   * set before the link query reads it.
   */
  private BigDecimal orgUnitId = new BigDecimal("0");


  private IDGeogRegionProductLinkLookup geogRegionProductLinkLookup = null;

  private IDProductUnitOfSaleLookup productUnitOfSaleLookup = null;

  private IDProductOrgUnitLinkLookup productOrgUnitLinkLookup = null;

  private IDPaymentMediaBoKeyLookup paymentMediaBoKeyLookup = null;

  private IDOrganisationalUnitTypeBoKeyLookup orgUnitTypeBoKeyLookup = null;


  /**
   * This holds the type name of the last org unit type lookup, which pairs with savedTypeConstant.
   */
  private String savedType = null;

  private int savedTypeConstant = 0;


  private void updateProdTenderRestricts(ProductTenderRestrictionsData tData,
                                         BigDecimal geogId,
                                         BigDecimal prodId,
                                         String skuCode)
    throws UpdateFailedException
  {
    // "C" and "P" insert, and "U" is rejected. Any other code, including "D", takes the delete
    // path below.
    if (tData.getCrud().equals("C") ||
      tData.getCrud().equals("P"))
    {
      // insert new Tender Restriction
      insertProdTenderRestricts(tData, geogId, prodId, skuCode, "update");
    }
    else
    {
      if (tData.getCrud().equals("U"))
      {
        String errorString = this.getAdapterName() +
          " Product: " + skuCode +
          " (Cannot Update Tender Restrictions)";

        throw new UpdateFailedException(errorString);
      }

      // delete Existing Tender Restriction
      IDPaymentMedia[] payms = null;
      
      try
      {
        // fetch the Payment Media for the Restricted Media
        payms = paymentMediaBoKeyLookup.fetchByName(tData.getRestrictedMediaName());
      } catch (VException ve)
      {
        String errorString = this.getAdapterName() +
          ".(cannot fetch Payment Media for Tender Restriction: " + 
          tData.getRestrictedMediaName() +
          " - fetch of Payment Media failed)";
        throw new UpdateFailedException(createErrorMessage(errorString, ve));
      }
      // A name lookup that returns no rows is an error rather than a silent no-op.
      if (payms.length == 0)
      {
        // Payment Media NOT found!
        String errorString = this.getAdapterName() +
          "(cannot fetch Payment Media for Tender Restriction: " + 
          tData.getRestrictedMediaName() +
          " does not exists";
        throw new UpdateFailedException(errorString);
      }

      // now delete GeogRegionProductLink
      QQuery query = new QQuery();
      QCondition condition1 = new QCondition(new QField("IDGeogRegionProductLink", "product"), 0, prodId);
      QCondition condition2 = new QCondition(new QField("IDGeogRegionProductLink", "geogRegion"), 0, geogId);
      QCondition condition3 = new QCondition(condition1, 8, condition2);
      // Only the first payment media returned for the name is used. Other matches with the same
      // name are ignored.
      QCondition condition4 = new QCondition(new QField("IDGeogRegionProductLink", "limitId"), 0, payms[0].getId());
      query.setCondition(new QCondition(condition3, 8, condition4));

      IDGeogRegionProductLink[] geogRegionProductLinks = null;
      try
      {
        geogRegionProductLinks = this.geogRegionProductLinkLookup.fetchQuery(query);
        // Each link is deleted before saveData records it, so a failed delete throws before
        // anything is recorded for that link. An empty result deletes nothing and is not an error.
        for (int x = 0; x < geogRegionProductLinks.length; x++)
        {
          // delete geog Region Product Link
          geogRegionProductLinkLookup.delete(geogRegionProductLinks[x]);
          saveData(geogRegionProductLinks[x], 1);
        }
      } catch (VException ve)
      {
        String errorString = this.getAdapterName() +
          "(cannot delete Geog Region Product Link for Tender Restriction: " + 
          tData.getRestrictedMediaName() +
          " for PRODUCT: " + skuCode + ")";
        throw new UpdateFailedException(createErrorMessage(errorString, ve));
      }

    }

  } // end of updateProdTenderRestricts


  private void updateProductCompany(ProductCompanyData data,
                                    BigDecimal prodId,
                                    String sku)
    throws UpdateFailedException
  {
    IDOrganisationalUnitType[] orgUnitType = null;
    int orguTypeConstant = 0;

    // check the Organisational Unit Type of the orgUnitCode
    BigDecimal orguId = getOrgUnitId(data.getOrgUnitCode(), sku);
    Integer orguType = orgUnitCache.getOrguType(orguId);

    // This is a one-entry cache keyed on the type name. Repeated rows of the same type skip the
    // lookup. A different type replaces the cached constant.
    if (data.getType().equals(savedType))
    {
      // use saved Orgu type constant
      orguTypeConstant = savedTypeConstant;
    }
    else
    {
      // First lookup the Orgu Type constant of the requested Type
      try
      {
        orgUnitType = orgUnitTypeBoKeyLookup.fetchByName(data.getType());
        // savedType changes as soon as the lookup succeeds. The constant is updated only after a
        // non-empty result.
        savedType = data.getType();
      } catch (VException ve)
      {
        String errorString = this.getAdapterName() +
          "(cannot fetch ORG_UNIT_TYPE for Type - " + data.getType() +
          " for Product: " + sku +
          " Lookup failed)";
        throw new UpdateFailedException(createErrorMessage(errorString, ve));
      }
      if (orgUnitType.length == 0)
      {
        // Orgu type Does not Exist!
        String errorString = this.getAdapterName() +
          "(no ORG_UNIT_TYPE found for Type - " + data.getType() +
          " for Product: " + sku + ")";
        throw new UpdateFailedException(errorString);
      }
      else
      {
        orguTypeConstant = orgUnitType[0].getConstant();
        savedTypeConstant = orguTypeConstant;
      }
    }


    // The org unit's own type must equal the constant for the requested type name. For example, a
    // company row naming a unit of another type is rejected before any link is touched.
    if (orguType.intValue() != orguTypeConstant)
    {
      // Orgu Types do not match!
      String errorString = this.getAdapterName() +
        "(ORGU_TYPE Of ORG_UNIT - " + data.getOrgUnitCode() +
        " Does not match Orgu Type expected: " + data.getType() +
        " for PRODUCT: " + sku + ")";
      throw new UpdateFailedException(errorString);
    }
    // Now check that the Parent Unit Code supplied is a parent of the OrgUnitCode
    String parent = data.getParent();

    // determine is the parent element is present
    if (data.isElementPresent()) // element IS present
    {
      BigDecimal parentOrguId = getOrgUnitId(parent, sku);
      // Ensure that orguId is 'below' parentOrguId
      Vector children = orgUnitCache.getDescendants(parentOrguId, orguType, false);
      // Only descendants of the unit's own type are listed. If the parent has none of that type,
      // the row fails here.
      if (children.size() == 0)
      {
        // Orgu Types do not match!
        String errorString = this.getAdapterName() +
          "(ORGU_TYPE Of ORG_UNIT - " + data.getOrgUnitCode() +
          " Does not match Orgu Type expected: " + data.getType() +
          ")";
        throw new UpdateFailedException(errorString);
      }
      // Look to see if the org unit is among the parent's descendants
      boolean foundBelowParent = false;
      for (int x = 0; x < children.size(); x++)
      {
        BigDecimal id = (BigDecimal) children.get(x);
        if (id.equals(orguId))
        {
          orgUnitId = id; // org unit is below the parent, so use its id
          foundBelowParent = true;
        }
      }
      // A null orguId never matches a child, so it also fails here.
      if (orguId == null || !foundBelowParent)
      {
        // Parent Org Unit not a parent of OrglUnit
        String errorString = this.getAdapterName() +
          " (Parent OrgUnit " + parent + " not Parent of OrgUnit " + 
          data.getOrgUnitCode() + ")";
        throw new UpdateFailedException(errorString);
      }

    }
    else // element is NOT present
    {
      // no need to switch parents
      orgUnitId = orguId;
    }

    // Now find the PROD_ORGU_LINK
    // Core record
    QQuery query = new QQuery();
    QCondition condition1 = new QCondition(new QField("IDProductOrgUnitLink", "prodId"), 0, prodId);
    // By this point orgUnitId always equals orguId. The parent branch only leaves it set when
    // orguId is found among the descendants, and otherwise it throws. The field keeps this value
    // after the call returns, and the validation code lookups below read it.
    QCondition condition2 = new QCondition(new QField("IDProductOrgUnitLink", "orguId"), 0, orgUnitId);
    query.setCondition(new QCondition(condition1, 8, condition2));

    IDProductOrgUnitLink[] prodOrgUnitLinks = null;

    try
    {
      prodOrgUnitLinks = productOrgUnitLinkLookup.fetchQuery(query);
    } catch (VException ve)
    {
      String errorString = this.getAdapterName() +
        "Failed to fetch PROD_ORGU_LINK for PRODUCT: " + sku +
        "OrgUnit: " + data.getOrgUnitCode();
      throw new UpdateFailedException(createErrorMessage(errorString, ve));
    }

    // The value 0 is only a placeholder. Every path that reaches the unit of sale handling has
    // replaced it with the existing link's id.
    BigDecimal prouId = new BigDecimal("0");
    IDProductOrgUnitLink productOrgUnitLink = null; // build core ProductOrgUnitLink object

    // With no link, "U" and "D" are rejected. Any other code inserts a new link and returns, so
    // none of the update steps below apply to a newly inserted link.
    if (prodOrgUnitLinks.length == 0) // no record
    {

      if (data.getCrud().equals("U") ||
        data.getCrud().equals("D"))
      { // you cannot update or delete a non-existing record

        String errorString = this.getAdapterName() +
          "(Update) - cannot update/delete PRODUCT: " + sku +
          "/COMPANY: " + data.getOrgUnitCode() +
          " not found";
        throw new UpdateFailedException(errorString);
      }

      // Insert a new PROD_ORGU_LINK
      insertProductCompany(data, prodId, sku);
      return;

    } // END of not found
    else    // core RECORD already exists
    {
      // Only the first link returned for this product and org unit is used.
      productOrgUnitLink = prodOrgUnitLinks[0];
      prouId = productOrgUnitLink.getId();


      // An existing link rejects "C". Any code other than "C" or "D" falls through to the update.
      if (data.getCrud().equals("C"))
      { // you cannot insert an already existing record
        String errorString = this.getAdapterName() +
          " (Update) - cannot insert PROD_ORGU_LINK for PRODUCT: " +
          sku + "/COMPANY: " + data.getOrgUnitCode() +
          " already exists";
        throw new UpdateFailedException(errorString);
      }
      // Units of sale pointing at this link are deleted before the link itself. A failure stops
      // the call, but deletions already made are not reversed here.
      if (data.getCrud().equals("D"))
      {
        // delete the ProdOrguLink
        // NB Delete ALL ProductUnitOfSale's as well!
        QQuery puosQuery = new QQuery();
        condition1 = new QCondition(new QField("IDProductUnitOfSale", "prodOrguId"), 0, prouId);
        puosQuery.setCondition(condition1);

        IDProductUnitOfSale[] productUnitOfSales = null;
        try
        {
          productUnitOfSales = this.productUnitOfSaleLookup.fetchQuery(puosQuery);
        } catch (VException ve)
        {
          String errorString = this.getAdapterName() +
            "Failed to fetch PROD_UNIT_OF_SALE for Product: " + sku +
            ", orgUnitCode " + data.getOrgUnitCode();
          throw new UpdateFailedException(createErrorMessage(errorString, ve));
        }

        // delete all ProductUnitOfSale's belonging to the prouId
        for (int x = 0; x < productUnitOfSales.length; x++)
        { // we will delete the IDProductUnitOfSale
          // Each unit of sale is deleted before saveData records it, so a failed delete is never
          // recorded.
          try
          {
            productUnitOfSaleLookup.delete(productUnitOfSales[x]);
          } catch (VException ve)
          {
            String errorString = this.getAdapterName() +
              "Can not delete PROD_UNIT_OF_SALE for Product: " + sku +
              " ,prodUnitOfSale " + productUnitOfSales[x];
            throw new UpdateFailedException(createErrorMessage(errorString, ve));
          }

          saveData(productUnitOfSales[x], 1);
        } // end of loop ProdUnitOfSale

        // OK. Now delete core ProdOrguLink record
        try
        {
          // The core link is deleted only after all of its units of sale are gone.
          productOrgUnitLinkLookup.delete(productOrgUnitLink);
        } catch (VException ve)
        {
          String errorString = this.getAdapterName() +
            "Failed to delete PROD_ORGU_LINK for Product: " + sku +
            ",prodOrguLink " + productOrgUnitLink;
          throw new UpdateFailedException(createErrorMessage(errorString, ve));
        }
        saveData(productOrgUnitLink, 1);

        // exit on delete
        return;

      } // end of DELETE

    } // end of else Core RECORD already exists

    // since core record exists we need to UPDATE it
    // Clone the core record before we make any changes so we
    // can hold both before AND after images if needed
    IDProductOrgUnitLink origProductOrgUnitLink = (IDProductOrgUnitLink) productOrgUnitLink.clone();


    productOrgUnitLink.setCaptureAddress(data.getAddressCapture());

    // A single isElementPresent flag guards every optional field below, so they are applied or
    // left unchanged all together. When it is false, the existing values on the link are kept.
    if (data.isElementPresent())
    {
      productOrgUnitLink.setPriceConstant(new BigDecimal((double) data.getPriceConstant()));
    }

    productOrgUnitLink.setRefundable(data.getRefundable());
    productOrgUnitLink.setDiscountable(data.getDiscountable());
    productOrgUnitLink.setHandling(new BigDecimal((double) data.getProductHandling()));
    productOrgUnitLink.setStaffDiscountable(data.getStaffDiscountable());
    productOrgUnitLink.setExtraRefund(data.getExtraRefund());

    int prodStatus = data.getProductStatus();

    if (data.isElementPresent())
    {
      
      // Get associated validation code for the product status and orgUnitId
      productOrgUnitLink.setValcIdStatus(fetchValidationCode(150,
                                                            prodStatus, orgUnitId));
    }

    productOrgUnitLink.setRepeatSale(data.getCanRepeatSale());
    productOrgUnitLink.setForceQuantity(data.getForceQuantity());

    // process for 'forced quantity' scenario 
    if (data.getForceQuantity()) // 'forceQuantity' is 'true' - we must therefore set 'quantityFlag' to 'true' as well!
    {
      // Forcing the quantity always enables quantity sale, whatever the file says.
      productOrgUnitLink.setQuantitySale(true);
    }
    else // get quantitySale from file
    {
      productOrgUnitLink.setQuantitySale(data.getCanQuantitySale());
    }

    boolean svISD = data.getServiceItemStaffDiscount();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setServiceItemStaffDiscount(svISD);
    }


    boolean svCR = data.getServiceChargeRefund();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setServiceChargeRefund(svCR);
    }

    boolean svCD = data.getServiceChargeDiscount();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setServiceChargeDiscount(svCD);
    }

    boolean svCT = data.getServiceChargeTotal();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setServiceChargeTotal(svCT);
    }

    boolean svCNP = data.getServiceCNP();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setServiceCustomerNotPresent(svCNP);
    }

    boolean svAge = data.getServiceAge();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setServiceAge(svAge);
    }

    boolean svTime = data.getServiceTime();
    if (data.isElementPresent())
    {
        productOrgUnitLink.setServiceTime(svTime);
    }

    boolean svReceipt = data.getServiceReceipt();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setServiceReceipt(svReceipt);
    }
    boolean svRecLine = data.getServiceItemRecordLine();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setServiceAtLineLevel(svRecLine);
    }

    double stockCountTolerance = data.getStockCountTolerance();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setStockCountTolerance(stockCountTolerance);
    }

    int priceUpdateControl = data.getPriceUpdateControl();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setPriceUpdateControl(priceUpdateControl);
    }

    boolean loyaltyProducts = data.getLoyaltyProducts();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setLoyaltyProduct(loyaltyProducts);
    }

    int rentalConstant = data.getCanRent();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setRentalConstant(rentalConstant);
    }

    boolean canTransactionDiscount = data.getCanTransactionDiscount();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setTxnDiscountable(canTransactionDiscount);
    }

    boolean available = data.getAvailable();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setNormallyAvailable(available);
    }
    boolean normallyStocked = data.getNormallyStocked();
    if (data.isElementPresent())
    {
    productOrgUnitLink.setNormalStock(normallyStocked);
    }

    boolean prePriced = data.getIsPrePriced();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setPrePriced(prePriced);
    }

    int priceControl = data.getPriceProcessing();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setPriceControl(priceControl);
    }

    String labelType = data.getLabelType();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setSelmId(getSelMedia(labelType));
    }

    int supplyType = data.getSupplyType();
    if (data.isElementPresent())
    {

      // Get associated validation code for the supply type and orgUnitId
      BigDecimal valId = fetchValidationCode(601,
                                             supplyType, orgUnitId);
      // A supply type without a validation code fails the whole company update. The status lookup
      // above stores its result as returned, including null.
      if (valId == null)
      {
        String errorString = this.getAdapterName() +
          " Product: " + sku +
          " - Failed to read ValidationCode for SUPPLY_TYPE , value " + supplyType;
        throw new UpdateFailedException(errorString);
      }

      productOrgUnitLink.setValcIdMethodOfSupply(valId);
    }

    String staffDiscountCategory = data.getStaffDiscountCategory();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setStaffDiscountCat(findValidationCode(staffDiscountCategory, orgUnitId,
                                570));
    }


    int risk = data.getProdRisk();
    if (data.isElementPresent())
    {

      // Integer.MIN_VALUE marks a missing risk and clears the risk link instead of looking up a
      // validation code.
      if (risk != Integer.MIN_VALUE)
      {
        BigDecimal valId = fetchValidationCode(320,
                                               risk, orgUnitId);
        if (valId == null)
        {
          String errorString = this.getAdapterName() +
            "Product: " + sku +
            " - Missing validation code for VALT_PROD_RISK and constant of " + risk;
          throw new UpdateFailedException(errorString);
        }
        productOrgUnitLink.setValcIdProdRisk(valId);
      }
      else
      {
        productOrgUnitLink.setValcIdProdRisk(null);
      }
    }

    String returnLocation = data.getReturnLocation();
    if (data.isElementPresent())
    {
      // An empty return location clears the field. A non-empty one is resolved through
      // getOrgUnitId, using the same resolution as the company and parent codes.
      if (returnLocation.length() > 0) // we have a RETURN LOCATION, make sure its valid 
      {
        productOrgUnitLink.setOrguReturnId(getOrgUnitId(returnLocation, sku));
      }
      else // no RETURN LOCATION, so default this field to NULL
      {
        productOrgUnitLink.setOrguReturnId(null);
      }

    }

    // Setup the ProductData element collections - UnitOfSale's and TaxGroups'

    //Units Of Sale

    ProductUnitsOfSaleData[] sData = data.getUnitsOfSale();

    // now update sData in the database

    for (int loop = 0; loop < sData.length; loop++)
    { // start of loop
      // A failing unit of sale is marked and the loop moves on. It does not stop the remaining
      // units or the core link update.
      try
      {
        updateUnitOfSale(sData[loop],
                         prodId,
                         prouId,
                         sku,
                         data.getOrgUnitCode());

      } catch (UpdateFailedException sqle)
      { // error handling for sqle 
        markException(sqle, sData[loop], loop, data.getOrgUnitCode());
      } // end of sqle handler            
    } // end loop of sData

    // Update TaxGroups if they exists
    ProductTaxGroupData[] tData = data.getTaxGroups();

    // must be at least 1 tax group element for this to work
    if (tData.length != 0)
    {

      // first get the old Tax Group List

      String oldTax = productOrgUnitLink.getTaxGroupList();


      // The merged list is compared as part of the link, so a tax group change alone is enough to
      // trigger the update below.
      String newTax = updateTaxGroups(oldTax, tData);
      productOrgUnitLink.setTaxGroupList(newTax);

    } // end of update tax code

    // update core Product Org Unit Link IFF something has been changed

    if (!origProductOrgUnitLink.equals(productOrgUnitLink))
    { // do the update to the PRODUCT_ORGU_LINK table and record the change

      // The update runs only when the link differs from the copy taken before any changes.
      try
      {
        productOrgUnitLinkLookup.update(productOrgUnitLink);
      } catch (VException ve)
      {
        String errorString = this.getAdapterName() +
          "Failed to delete PROD_ORGU_LINK for Product: " + sku +
          ",prodOrguLink " + productOrgUnitLink;
        throw new UpdateFailedException(createErrorMessage(errorString, ve));
      }
      // The change is recorded only after the update has succeeded.
      saveData(productOrgUnitLink, 2);

    } //end of check IFF something has changed


    // now handle Suppliers (if they exists) !

    ProductCompanyData.ProductSupplierData[] supData = data.getSupplierData();
    // Suppliers are processed even when the link itself did not change, and a supplier failure
    // stops the call.
    for (int i = 0; i < supData.length; i++)
    {
      insertSuppliers(supData[i], sku, prodId);
    } // end of loop


  } // end of UPDATE Product Company    


}
