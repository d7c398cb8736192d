package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductTaxGroupData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductUnitsOfSaleData;
import com.cytelin.v21.iface.IDProductUnitOfSale;
import com.cytelin.v21.iface.IDProductUnitOfSaleLookup;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.util.LocalTimestamp;

public class ProductAdapter extends BaseProductAdapter {

  private IDProductUnitOfSaleLookup productUnitOfSaleLookup = null;   
  
  /**
   * This method performs the update or addition of the data which relates to
   * the PROD_UNIT_OF_SALE table which holds information about the units of sale 
   * availble for a product.
   *
   * @param sData The <code>ProductUnitsOfSaleData</code> object to use.
   * @param prodId The product for update or insertion.
   * @param prouId The product organisation unit for update or insertion.
   * @param sku The product sku
   * @param orgUnit the Organisation Unit that referenced the product.
   * @exception UpdateFailedException
   */
  private void updateUnitOfSale(
      ProductUnitsOfSaleData sData,
      BigDecimal prodId,
      BigDecimal prouId,
      String sku,
      String orgUnit) throws UpdateFailedException {
    QQuery  query;
    QField  product     = new QField("IDProductUnitOfSale", "prodId");
    QField  orgUnitType = new QField("IDProductUnitOfSale", "prodOrguId");
    QField  unitOfMeasure = new QField("IDProductUnitOfSale", "unitOfMeasureId");
    QCondition c1, c2, c3, c4, c5;
    IDProductUnitOfSale productUnitOfSales[] = null;
    
    c1 = new QCondition(product, 0, prodId);
    c2 = new QCondition(orgUnitType, 0, prouId);
    c3 = new QCondition(c1, 8, c2);    
    c4 = new QCondition(unitOfMeasure, 0, this.getUomId(sData.getUOMCode(), sku));                      
    
    c5 = new QCondition(c3, 8, c4);
    
    query = new QQuery();
    query.setCondition(c5);
    try {
      productUnitOfSales = productUnitOfSaleLookup.fetchQuery(query);
    }
    catch(VException ve) {
      throw new UpdateFailedException(
        this.createErrorMessage(
          this.getAdapterName() + "(cannot update PRODUCT: " + sku + " fetch PROD_UNIT_OF_SALE failed)",
          ve));
    } 

    IDProductUnitOfSale productUnitOfSale;

    String crud = sData.getCrud();
    
    int x;
    
    // Any crud value other than D, C, P or U falls through and returns with nothing changed. The
    // query above has already run by then, even for U. A null crud fails here.
    if (crud.equals("D")){

      // Every matching row is removed. A failure stops the loop, and the rows deleted before it
      // are not restored here.
      for (x = 0; x < productUnitOfSales.length; x++) {
        try {
          productUnitOfSaleLookup.delete(productUnitOfSales[x]);                   
        }
        catch(VException ve) {
          throw new UpdateFailedException(
            this.createErrorMessage(
              this.getAdapterName() + "(cannot delete PROD_UNIT_OF_SALE for PRODUCT: " + sku + ")",
              ve));
        }
        // saveData gets 1 after a delete, 2 after an update and 3 after an insert.
        this.saveData(productUnitOfSales[x], 1);
      }
      return;
    }
    
    if (crud.equals("C")|| crud.equals("P")) {
      

      // C and P both act as an upsert. If no row matches, one is inserted; otherwise the first is
      // updated and the rest are deleted. Either way, at most one row stays for this product, org
      // unit and unit of measure.
      if (productUnitOfSales.length == 0) {
        
        BigDecimal puosId;
        
        productUnitOfSale = productUnitOfSaleLookup.fetchEmpty();
        
        puosId = newId("PROD_UNIT_OF_SALE");
        
        productUnitOfSale.setId(puosId);
        productUnitOfSale.setProdId(prodId);
        productUnitOfSale.setProdOrguId(prouId);
        productUnitOfSale.setCreatedDateTime(new LocalTimestamp(new Timestamp(new Date().getTime())));
        // A new row starts with its modified time equal to its created time.
        productUnitOfSale.setModifiedDateTime(productUnitOfSale.getCreatedDateTime());                                  
        productUnitOfSale.setQuantity(new BigDecimal("" + sData.getQuantity()));
        
        int tareWeight = sData.getTareWeight();
        // The same isElementPresent flag decides both tare weight and type. When it is false, the
        // new row gets no tare weight and type 3.
        if (sData.isElementPresent() == true)                                                      
          productUnitOfSale.setTareWeight(new BigDecimal((double)tareWeight));
        
        productUnitOfSale.setUnitOfMeasureId(this.getUomId(sData.getUOMCode(), sku));       
        
        int type = sData.getType();
        if (sData.isElementPresent() == true)                        
          productUnitOfSale.setUnitOfSaleType(new BigDecimal((double)type));      
        else 
          productUnitOfSale.setUnitOfSaleType(new BigDecimal(3.0));
        
        try {
          productUnitOfSaleLookup.insert(productUnitOfSale);
        }
        catch(VException ve) {
          throw new UpdateFailedException(
            this.createErrorMessage(
              this.getAdapterName() + "Can not insert PROD_UNIT_OF_SALE for Product: " + 
              sku + ",prodId " + prodId + ", prodUnitOfSale " + productUnitOfSale,
              ve));  
        } 
        this.saveData(productUnitOfSale, 3);  
        
      }
      else
      {
        // Only index 0 is kept and updated. Any further rows matched by the query are duplicates
        // and are deleted.
        for (x = 0; x < productUnitOfSales.length; x++) {
          productUnitOfSale = productUnitOfSales[x];
          if (x == 0) {
            productUnitOfSale.setModifiedDateTime(new LocalTimestamp(new Timestamp(new Date().getTime())));                                                                                        
            productUnitOfSale.setQuantity(new BigDecimal("" + sData.getQuantity()));
            
            int tareWeight = sData.getTareWeight();
            if (sData.isElementPresent() == true)                        
              productUnitOfSale.setTareWeight(new BigDecimal((double)tareWeight));              
                          
            productUnitOfSale.setUnitOfMeasureId(this.getUomId(sData.getUOMCode(), sku));       
            
            int type = sData.getType();
            // When the element is absent, the stored type is left as it was rather than reset to
            // 3.
            if (sData.isElementPresent() == true)                        
              productUnitOfSale.setUnitOfSaleType(new BigDecimal((double)type));
            
            try {
              productUnitOfSaleLookup.update(productUnitOfSale);
              }
            catch(VException ve) {
              throw new UpdateFailedException(
                this.createErrorMessage(
                   this.getAdapterName() + "Can not update PROD_UNIT_OF_SALE for Product: " + 
                   sku + ",prodId " + prodId + ", prodUnitOfSale " +productUnitOfSale,
                ve));
            } 
            this.saveData(productUnitOfSale, 2);
          }
          else {
            try {
              productUnitOfSaleLookup.delete(productUnitOfSale);                   
            }
            catch(VException ve) {
              throw new UpdateFailedException(
                this.createErrorMessage(
                  this.getAdapterName() + "(cannot delete PROD_UNIT_OF_SALE for PRODUCT: " + sku + ")",
                  ve));
            }  
            this.saveData(productUnitOfSales[x], 1);          
          }
    }
      }
      return;
    }

    // U is rejected for units of sale, after the fetch has already run.
    if (sData.getCrud().equals("U")) {
      throw new UpdateFailedException(
        this.getAdapterName() + "(Update) - PRODUCT: " + sku + " ORG_UNIT: " + orgUnit + " cannot Update PROD_UNIT_OF_SALE");
    }
  }
  
   
  /**
   * This method performs the update or addition of the data which relates to
   * a tax group to the product
   * @param oldTax String containing colon separated tax groups
   * @param tData <code>ProductTaxGroupData[] object</code> to use.
   */
  private String updateTaxGroups(String oldTax, ProductTaxGroupData tData[])
  {       
    boolean found;
    int x,y,z;
    Vector vector;
    StringBuffer strBuffer = new StringBuffer();
    StringBuffer strCode = new StringBuffer();
    
    // tData must hold at least one entry. An E in the first entry makes the old list be ignored.
    if (tData[0].getCrud().equals("E"))
    {
        oldTax = null;
    }
    
    if (oldTax != null)
    {//We have a list to add the new tax Data to
        vector = new Vector();
        found = false;
        //Split the existing colon separated list into the vector
        for (y=0; y<oldTax.length(); y++)
        {
            // Each group must end with ':'. Text after the last ':' is never added, so "A:B"
            // yields only A. The returned string always ends with ':', so it splits back the same
            // way.
            if (oldTax.charAt(y) != ':')
            {
                strCode.append(oldTax.charAt(y));
            }
            else
            {
                vector.add(strCode.toString());
                strCode = new StringBuffer();
            }
        }   
        //We now have a vector of tax group strings which we need to
        //compare against the incomming tax date for either duplication or deletion.
        for (z=0; z<tData.length; z++)
        {
            // An exclusion clears everything gathered so far, including groups added by earlier
            // entries. Later entries still apply.
            if (tData[z].getCrud().equals("E"))//Exclusion so all previous must go.
            {
                vector = new Vector(); 
            }
            else
            {
                found = false;    
                for (x=0; x<vector.size(); x++)
                {
                    if (tData[z].getGroup().equals((String)vector.get(x)))
                    {//The group string exists already so take note
                        found = true;
                        break;
                    }
                }   
                // Any crud other than D or E adds the group here, unlike the no-list branch, which
                // only adds for C, P and U.
                if (tData[z].getCrud().equals("D"))
                {//We should now delete an existing group
                    if (found == true)
                    {//We can safely delete the group from the vector list
                        // x is still the index where the search stopped, because of the break.
                        // Only the first copy of a duplicated group is removed.
                        vector.removeElementAt(x);
                    }
                }
                else
                {//We should now add a group to the list
                    if (found == false)
                    {//Make sure the group is not submit again
                        vector.add(tData[z].getGroup());
                    }
                }
            }
        }
        
        //We can now built the finished string and be done
        for (z=0; z<vector.size(); z++)
        {
            // For example, old "A:B:" with entries D B and C C gives "A:C:". If nothing remains,
            // the result is the empty string.
            strBuffer.append((String)vector.get(z));
            strBuffer.append(":");
        }
        
    }
    else
    {//No list exists so very Simple 
        // Without an old list, D entries have nothing to remove and are skipped. Duplicate groups
        // in tData are appended again.
        for (z=0; z<tData.length; z++)
        {
            if ((tData[z].getCrud().equals("C")) || 
                (tData[z].getCrud().equals("P")) || 
                (tData[z].getCrud().equals("U")))
            {
                strBuffer.append(tData[z].getGroup());
                strBuffer.append(":");
            }
            if (tData[z].getCrud().equals("E"))
            {
                // E discards every group appended before it. Groups from entries after it are
                // kept.
                strBuffer.delete(0,strBuffer.length());
            }
        }                
    }
    
    //We can now return the string buffer into a String
    return strBuffer.toString();
    }


  }
