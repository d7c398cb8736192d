package com.cytelin.v21.star.domain.stockhistory;

/**
 * Returns a handle to an object that takes a collection of IStockMovementsummary and writes it into the data
 * warehouse table DwProductStockMovement
 */
public class DwProductStockMovementsUpdaterHome
{
    /**
     * No usual criteria to be considered
     *
     * @return a stock movements updater
     */
    public static IDwProductStockMovementsUpdater create()
    {
        // A new updater on every call, so nothing is shared between callers.
        return new DwProductStockMovementsUpdater();
    }
}
