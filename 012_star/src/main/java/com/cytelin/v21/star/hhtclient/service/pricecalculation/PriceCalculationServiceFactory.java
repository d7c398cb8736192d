package com.cytelin.v21.star.hhtclient.service.pricecalculation;

import com.cytelin.v21.star.hhtclient.servicefactory.AbstractServiceFactory;

public class PriceCalculationServiceFactory extends AbstractServiceFactory {

    /**
     * Cached instance of {@link IPriceCalculationService}.
     */
    private static IPriceCalculationService service;

    /**
     * Creates or returns an existing instance of {@link IPriceCalculationService}.
     * @return valid {@link IPriceCalculationService} instance or null if batch mode
     * is enabled.
     */
    public static IPriceCalculationService createPriceCalculationService() {
        // In batch mode no service is created, so callers must handle a null result.
        if (AbstractServiceFactory.isBatchMode()) {
            return null;
        }
        // The instanceof check replaces a cached service of any other IPriceCalculationService
        // type with a PriceCalculationService.
        if (service == null || !(service instanceof PriceCalculationService)) {
            service = new PriceCalculationService();
        }

        return service;
    }
}
