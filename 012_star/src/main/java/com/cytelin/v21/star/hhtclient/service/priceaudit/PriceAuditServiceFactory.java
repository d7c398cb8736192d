package com.cytelin.v21.star.hhtclient.service.priceaudit;

import com.cytelin.v21.star.hhtclient.servicefactory.AbstractServiceFactory;

/**
 * This is a factory class for creating IPriceAuditService objects. It enables access to the price audit service from
 * other classes.
 * 
 *  
 */
public class PriceAuditServiceFactory extends AbstractServiceFactory {

    private static IPriceAuditService service = null;

    /**
     * Returns null in batch mode. Otherwise it returns one shared PriceAuditService, made on first
     * use or when the held instance is another class.
     */
    public static IPriceAuditService createPriceAuditService() {
        if (isBatchMode()) {
        	return null;
        }
        if (service == null || !(service instanceof PriceAuditService)) {
            service = new PriceAuditService();
        }

        return service;
    }
}
