/*
 * Hands out one lazily created StockCountReviewService, kept in the static field and shared by all
 * callers. It returns null when the inherited isBatchMode check reports batch mode, so callers
 * must handle a null service.
 */
package com.cytelin.v21.star.hhtclient.service.stockcount;

import com.cytelin.v21.star.hhtclient.servicefactory.AbstractServiceFactory;

public class StockCountReviewServiceFactory extends AbstractServiceFactory {

    private static IStockCountReviewService service;


    public static IStockCountReviewService createStockCountReviewService() {
        if (isBatchMode()) {
            return null;
        }
        if (service == null || !(service instanceof StockCountReviewService)) {
            service = new StockCountReviewService();
        }
        return service;
    }

}
