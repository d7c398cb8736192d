/*
 * Hands out a single StockCountSectionSelectionService, created on first use and kept in the
 * static field for later callers. In batch mode the inherited isBatchMode check makes it return
 * null instead.
 */
package com.cytelin.v21.star.hhtclient.service.stockcount;

import com.cytelin.v21.star.hhtclient.servicefactory.AbstractServiceFactory;

public class StockCountSectionSelectionServiceFactory extends AbstractServiceFactory {

    private static IStockCountSectionSelectionService service;

    public static IStockCountSectionSelectionService createStockCountSectionSelectionService() {
        if (isBatchMode()) {
            return null;
        }
        if (service == null || !(service instanceof StockCountSectionSelectionService)) {
            service = new StockCountSectionSelectionService();
        }
        return service;
    }


}
