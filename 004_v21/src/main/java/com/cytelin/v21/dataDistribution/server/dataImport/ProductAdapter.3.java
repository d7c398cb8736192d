package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductGeographicData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductTenderRestrictionsData;
import com.cytelin.v21.iface.IDDepositCharge;
import com.cytelin.v21.iface.IDDepositChargeLookup;
import com.cytelin.v21.iface.IDGeogRegionProductLink;
import com.cytelin.v21.iface.IDGeogRegionProductLinkLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

public class ProductAdapter extends BaseProductAdapter {

   private IDGeogRegionProductLinkLookup geogRegionProductLinkLookup = null;
   private IDDepositChargeLookup depositChargeLookup = null;
   
   /**
    * Inserts the geographic region restrictions, sizes, tender restrictions and
    * the deposit charge link of a product.
    */
   private void insertProdGeographics (ProductGeographicData data, BigDecimal productId, String skuCode, String legend)
         throws UpdateFailedException{

      int stdTax;
      int opAge;
      boolean zone;
      int custAge;
      int lottery;
      int rns;
      int qtyRest;
      int contQtyRest;
      boolean tranRest;      

      BigDecimal geogregionId = null; 
      
      geogregionId = getGeogRegionId (data.getGeogRegionCode(), skuCode);
      
      stdTax = data.getStdTaxPercent();
      // Each getter is read directly before its isElementPresent() check, so keep each getter and
      // its check together; reordering would pair a check with another field.
      if (data.isElementPresent()) {
          insertGrProductLink(geogregionId, productId, stdTax, 102, skuCode);
      }
      
      opAge = data.getAgeWarningOperator();
      if (data.isElementPresent()) {
            insertGrProductLink(geogregionId, productId, opAge, 104, skuCode);
      }
      
      zone = data.getZone();
      // Zone is a flag: a link row with value 0 is written only when it is present and true, and
      // false writes nothing.
      if (data.isElementPresent() && zone)
          insertGrProductLink(geogregionId, productId, 0, 112, skuCode);           
      
      custAge = data.getAgeWarningCustomer();
      if (data.isElementPresent())
            insertGrProductLink(geogregionId, productId, custAge, 101, skuCode);            
      
      lottery = data.getLotteryMaxPrize();
      if (data.isElementPresent())
            insertGrProductLink(geogregionId, productId, lottery, 103, skuCode);            

      rns = data.getRefundNoResale();
      if (data.isElementPresent()) {
          // A refund-no-resale value of 0 is stored as -1.
          if (rns == 0)
              rns = -1;
          insertGrProductLink(geogregionId, productId, rns, 105, skuCode);            
      }
      
      qtyRest = data.getQtyRestriction();
      if (data.isElementPresent())
            insertGrProductLink(geogregionId, productId, qtyRest, 106, skuCode);            

      contQtyRest = data.getContentsQtyRestriction();
      if (data.isElementPresent())
            insertGrProductLink(geogregionId, productId, contQtyRest, 107, skuCode);            

      tranRest = data.getTransportRestriction();
      if (data.isElementPresent() && tranRest)
          insertGrProductLink(geogregionId, productId, 0, 113, skuCode);
      
      // Product Size Data 
      ProductGeographicData.ProductSizeData[] sData = data.getSizeData();
        
         for (int i = 0; i < sData.length; i++) {
             insertSizeRecords(sData[i], productId, geogregionId);
         }
      
      // product tender restictions data
      ProductTenderRestrictionsData[] trData = data.getTenderRestrictionData();
      for (int i = 0; i < trData.length; i++) {
          insertProdTenderRestricts(trData[i], geogregionId, productId, skuCode, "insert");
      }

      // Deposit Charges
      String depCharge = data.getDepositChargeCode();
      // An absent deposit charge ends the method here, after the size and tender restriction rows
      // have already been inserted.
      if (!data.isElementPresent())   // deposit charge has not been mentioned.
          return;

      QQuery query = new QQuery();
      query.setCondition( new QCondition( new QField( "IDDepositCharge", "code" ), 0, depCharge ) );
      
      IDDepositCharge[] dcData = null;
      try {
          dcData = depositChargeLookup.fetchQuery(query);                 
      } catch (VException ve) {
          throw new UpdateFailedException( createErrorMessage( getAdapterName() + "(cannot " + legend + " record - PRODUCT: " + skuCode +
                  "Error when fetching Deposit Charge: " + depCharge + ")",
                ve ) );         
      }         
      
      // The code must match a deposit charge; only the first match is used below.
      if (dcData.length == 0) // deposit charge does not exists
          throw new UpdateFailedException ( getAdapterName() + " (cannot " + legend + " record - PRODUCT: " + skuCode + " - Deposit Charge: " + depCharge + " does not exists" );
      
     QQuery grpquery = new QQuery();
     
     QCondition filter1 = new QCondition( new QField( "IDGeogRegionProductLink", "product"), 0, productId);                          
     QCondition filter2 = new QCondition( new QField( "IDGeogRegionProductLink", "geogRegion"), 0, geogregionId);
     // Narrows the link lookup to this product and region, then to the deposit charge's id below.
     QCondition filter3 = new QCondition( filter1, 8, filter2);

     QCondition filter4 = new QCondition( new QField( "IDGeogRegionProductLink", "limitId"), 0, dcData[0].getId());
     
     grpquery.setCondition(new QCondition( filter3, 8, filter4)); 

     IDGeogRegionProductLink grpList [] = null;      
     
     try {
         grpList = geogRegionProductLinkLookup.fetchQuery(grpquery);          
         // An existing link for this product, region and deposit charge is a duplicate. This
         // UpdateFailedException is not a VException, so the catch below does not wrap it.
         if (grpList.length > 0)                   
             throw new UpdateFailedException ( getAdapterName() + " (cannot " + legend + " record - PRODUCT: " + skuCode + " - Deposit Charge: " + depCharge + " is duplicated" );           
     } catch (VException ve) {
         throw new UpdateFailedException( createErrorMessage( getAdapterName() + "(cannot " + legend + " PRODUCT - " + skuCode  + " - fetch of GR_PRODUCT_LINK failed)" , ve ) );
     }                       

     IDGeogRegionProductLink grplData = geogRegionProductLinkLookup.fetchEmpty();
     // The id is taken before the validation code is checked, so a missing code fails after an id
     // has been drawn, but before any row is inserted.
     BigDecimal grplId = newId( "GR_PRODUCT_LINK" );                 
     grplData.setId(grplId);
     grplData.setProduct(productId);   
     grplData.setGeogRegion(geogregionId);
     grplData.setLimitId(dcData[0].getId());
     // A null result aborts the product; the deposit link needs a validation code.
     BigDecimal valcId = fetchValidationCode(100, 111, null);         
     
     if (valcId == null) {
         throw new UpdateFailedException( getAdapterName() + " Product: " + skuCode + " - No Validation code found for VALC_PROD_RESTRICTION_DEPOSIT and Type of VALT_PRODUCT_RESTRICTION" );
     }       

     grplData.setValCode(valcId);
     
     try {
         // saveData runs only after this insert succeeds.
         geogRegionProductLinkLookup.insert(grplData);
     } catch ( VException ve ) {
         throw new UpdateFailedException( createErrorMessage( getAdapterName() + "(cannot " + legend + " PRODUCT - " + skuCode  + " Error when inserting GR_PRODUCT_LINK)" , ve ) );
     }    

     // save the GeogRegionProductLink data
     saveData( grplData, 3 );
    }
                 
}
