/*
 * Factory that creates a StockAuditReport through its protected constructor and returns it typed
 * as IStockAuditReport.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class StockAuditReportHome 
{
    // ======================================================================
    // Public Factory Methods
    // ======================================================================
    public static IStockAuditReport create() 
        throws BOException, RemoteException 
    {
        return new StockAuditReport();
    }    
}
