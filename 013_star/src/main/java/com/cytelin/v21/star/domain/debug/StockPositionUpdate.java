/*
 * Debug command that runs the stock position update for one organisational unit and returns a
 * fixed message. The parameters and logon are unused.
 */
package com.cytelin.v21.star.domain.debug;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.stockposition.StockPositionManagerHome;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.util.Collection;
import java.util.Map;
import java.util.Vector;

public class StockPositionUpdate implements IDebugCommand {

    public Collection runCommand(Map parameters, IOrganisationalUnitBE orgUnit, LogonDTO logon) {
        
        Collection result = new Vector();
		
		Dates.now();
        
        result.add("Ran Stock Position Update");
        
        try {
            
            StockPositionManagerHome.create().updateStockPositions(orgUnit);
            
        } catch (Exception ex) {
            
            // The exception is added as an object, not as a string, so readers of the collection
            // must handle both types.
            result.add(ex);
            
        }
        
        
        return result;
    }

}
