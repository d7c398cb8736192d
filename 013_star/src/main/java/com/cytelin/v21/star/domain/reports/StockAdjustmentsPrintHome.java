/*
 * Factory that builds a StockAdjustmentsPrint through its protected constructor and hands it back
 * typed as IStockAdjustmentsPrint.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class StockAdjustmentsPrintHome
{
    // ======================================================================
    // Public Factory Methods
    // ======================================================================
    public static IStockAdjustmentsPrint create()
        throws BOException, RemoteException
    {
        return new StockAdjustmentsPrint();
    }
}
