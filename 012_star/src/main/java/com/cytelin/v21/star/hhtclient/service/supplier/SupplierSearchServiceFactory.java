/*
 * Returns one shared SupplierSearchService, kept in the static field and created on the first
 * call. It returns null when the inherited isBatchMode check reports batch mode.
 */
package com.cytelin.v21.star.hhtclient.service.supplier;

import com.cytelin.v21.star.hhtclient.servicefactory.AbstractServiceFactory;

public class SupplierSearchServiceFactory extends AbstractServiceFactory {
    private static ISupplierSearchService service;

    public static ISupplierSearchService createSupplierSearchService() {
        if (isBatchMode()) {
            return null;
        }
        if (service == null || !(service instanceof SupplierSearchService)) {
            service = new SupplierSearchService();
        }
        return service;
    }
}
