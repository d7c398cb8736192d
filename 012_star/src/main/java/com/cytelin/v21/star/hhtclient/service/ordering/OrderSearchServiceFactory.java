package com.cytelin.v21.star.hhtclient.service.ordering;

import com.cytelin.v21.star.hhtclient.servicefactory.AbstractServiceFactory;

/**
 * This is a factory class for creating IOrderSearchService objects.  It enables access to the Order Id Search Service
 * from other objects.
 * 
 *  
 */
public class OrderSearchServiceFactory extends AbstractServiceFactory {

    private static IOrderSearchService service = null;

    /**
     * Returns a concrete implementation of the IOrderSearchService interface.
     * 
     * @return the requested service, or null in batch mode.
     */
    public static IOrderSearchService createOrderSearchService() {
        // In batch mode no service is made and callers get null. Otherwise one shared instance is
        // kept, and it is replaced only when missing or of another class.
        if (isBatchMode()) {
        	return null;
        }
        if (service == null || !(service instanceof OrderSearchService)) {
            service = new OrderSearchService();
        }

        return service;
    }
}
