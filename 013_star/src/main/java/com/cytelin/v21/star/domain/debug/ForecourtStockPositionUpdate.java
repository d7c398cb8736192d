/*
 * Debug command that runs the forecourt stock position update for one organisational unit and
 * reports the outcome as a collection. The parameter map and logon are not read.
 */
package com.cytelin.v21.star.domain.debug;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.stockposition.StockPositionManagerHome;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.text.DateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

public class ForecourtStockPositionUpdate implements IDebugCommand {

    public Collection runCommand(Map parameters, IOrganisationalUnitBE orgUnit, LogonDTO logon) {
        
        Collection result = new Vector();
        
        // The same instant is printed in the message and passed to the update, so the report shows
        // the exact time used.
        Date now = Dates.now();
        
        result.add("Ran Forecourt Stock Position Update for " + DateFormat.getDateTimeInstance().format(now));
        
        try {
            
            StockPositionManagerHome.create().updateForecourtStockPositions(orgUnit, now);
            
        } catch (Exception ex) {
            
            // A failure is added as the exception object itself, after the message, and is not
            // thrown.
            result.add(ex);
            
        }
        
        
        return result;
    }

}
