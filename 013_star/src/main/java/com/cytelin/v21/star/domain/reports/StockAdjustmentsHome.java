/*
 * Factory that creates a new StockAdjustments through its protected constructor and returns it
 * typed as IStockAdjustments for report callers.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class StockAdjustmentsHome
{
    // ======================================================================
    // Public Factory Methods
    // ======================================================================
    public static IStockAdjustments create()
        throws BOException, RemoteException
    {
        return new StockAdjustments();
    }
}
