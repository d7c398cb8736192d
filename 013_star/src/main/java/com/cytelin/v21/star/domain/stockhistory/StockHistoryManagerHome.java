package com.cytelin.v21.star.domain.stockhistory;

/**
 * Home responsible for returning an implementation of IStockHistoryManager.
 * @see StockHistoryManager
 * @see IStockHistoryManager
 */
public class StockHistoryManagerHome
{
    /**
     * Returns an implementation of the IStockHistoryManager interface
     * 
     * @return 	an implementation of the IStockHistoryManager interface
     * @see 	StockHistoryManager
     */
    public static IStockHistoryManager create()
    {
        // Returns a new instance on every call; StockHistoryManager holds no state beyond its
        // logger, so callers need not keep it.
        return new StockHistoryManager();
    }
}
