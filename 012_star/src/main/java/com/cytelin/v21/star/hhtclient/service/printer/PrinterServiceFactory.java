package com.cytelin.v21.star.hhtclient.service.printer;

import com.cytelin.v21.star.hhtclient.servicefactory.AbstractServiceFactory;

/**
 * Factory class that creates printer service instances.
 */

public class PrinterServiceFactory extends AbstractServiceFactory {
    /**
     * Cached instance of {@link IPrinterService}.
     */
    private static IPrinterService service;

    /**
     * Creates or returns an existing instance of {@link IPrinterService}.
     * @return valid {@link IPrinterService} instance or null if batch mode
     * is enabled.
     */
    public static IPrinterService createPrinterService() {
        // In batch mode no service is created, so callers must handle a null result.
        if (AbstractServiceFactory.isBatchMode()) {
            return null;
        }
        // The instanceof check replaces a cached service of any other IPrinterService type with a
        // PrinterService.
        if (service == null || !(service instanceof PrinterService)) {
            service = new PrinterService();
        }
        return service;
    }
}
