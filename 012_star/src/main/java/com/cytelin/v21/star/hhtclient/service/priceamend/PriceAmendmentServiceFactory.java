package com.cytelin.v21.star.hhtclient.service.priceamend;

import com.cytelin.v21.star.hhtclient.servicefactory.AbstractServiceFactory;

/**
 * Factory class for creating IPriceAmendmentService objects.
 * 
 *  
 */
public class PriceAmendmentServiceFactory extends AbstractServiceFactory {

    private static IPriceAmendmentService service = null;

    /**
     * Returns a concrete implementation of the IPriceAmendmentService interface.
     * 
     * @return the requested service, or null in batch mode.
     */
    public static IPriceAmendmentService createPriceAmendmentService() {
        // Returns null in batch mode. Otherwise it returns one shared PriceAmendmentService, made
        // on first use or when the held instance is another class.
        if (isBatchMode()) {
        	return null;
        }
        if (service == null || !(service instanceof PriceAmendmentService)) {
            service = new PriceAmendmentService();
        }

        return service;
    }
}
