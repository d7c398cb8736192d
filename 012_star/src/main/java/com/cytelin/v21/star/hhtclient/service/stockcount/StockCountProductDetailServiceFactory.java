package com.cytelin.v21.star.hhtclient.service.stockcount;

import com.cytelin.v21.star.hhtclient.servicefactory.AbstractServiceFactory;

/**
 * Factory class which provides a method to create the corresponding
 * StockCountProductDetail service
 */
public class StockCountProductDetailServiceFactory extends AbstractServiceFactory {
   /**
    * Shared instance handed out by createStockCountProductDetailService.
    */
   private static IStockCountProductDetailService service = null;
    /**
    * Creates the service.
    *
    * @return The service, or null in batch mode.
    */
    public static IStockCountProductDetailService createStockCountProductDetailService() {
        // Batch mode gets null before any instance is created or reused.
        if (isBatchMode()) {
            return null;
        }
        // Created lazily on first use, then reused.
        if ((service == null) || !(service instanceof StockCountProductDetailService)) {
            service = new StockCountProductDetailService();
        }
        return service;
    }
}
