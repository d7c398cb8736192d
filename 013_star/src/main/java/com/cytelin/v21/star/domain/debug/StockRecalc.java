/*
 * Debug command that rebuilds stock, either for all of an organisational unit or for one product
 * looked up by code. The rebuild's output is appended after a fixed opening message. A missing sku
 * or an unknown product adds explanatory lines, and exceptions are added as entries instead of
 * being thrown.
 */
package com.cytelin.v21.star.domain.debug;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.stockupdate.StockRebuildHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.util.Collection;
import java.util.Map;
import java.util.Vector;

public class StockRecalc implements IDebugCommand {

    public Collection runCommand(Map parameters, IOrganisationalUnitBE orgUnit, LogonDTO logon) {
        
        Collection result = new Vector();
        
        String sku = (String)parameters.get("sku");
        String updateStr = (String)parameters.get("update");
        
        // Only the exact string "true" enables the update flag passed to rebuildStock. For
        // example, update=True, update=yes or an absent key all give false.
        boolean update = (updateStr != null && updateStr.equals("true"));
        
        IProduct product = null;
        
        result.add("Ran Stock Recalculation");
        
        // Without an sku nothing runs, and the result holds the opening message plus two usage
        // lines.
        if(sku != null) {
 
            try {
                
                // "all" is a reserved value, so a product whose code is literally "all" cannot be
                // rebuilt on its own through this command.
                if(sku.equals("all")) {
                    
                    Collection c = StockRebuildHome.create().rebuildStock(orgUnit, update);
                    result.addAll(c);
                } else {
                    
                    product = ProductManagerHome.create().findByProductCode(sku, orgUnit);
                    
                    if(product != null) {
                        
                        Collection c = StockRebuildHome.create().rebuildStock(product, update);
                        result.addAll(c);
                    } else {
                        
                        result.add("Product sku=" + sku + " not found");
                    }
                    
                    
                }
                
            } catch (Exception ex) {
                
                // This catches failures from the lookup or from either rebuild; because addAll
                // runs only after rebuildStock returns, no partial rebuild output precedes the
                // exception.
                result.add(ex);
            }
            
        } else {
            
            result.add("sku must be specified with the parameter sku=");
            result.add("If update is required the the parameter update=true must be added");
        }
        
        return result;
    }

}
