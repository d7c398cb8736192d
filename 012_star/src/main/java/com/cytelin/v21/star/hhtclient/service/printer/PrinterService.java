package com.cytelin.v21.star.hhtclient.service.printer;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.star.hhtclient.service.AbstractService;

import java.io.InputStream;

import org.apache.log4j.Logger;

/**
 * Service for fetching printer info from the server
 */

public class PrinterService extends AbstractService implements IPrinterService {
    /**
     * Log instance for this class.
     */
    private static final Logger log = Logger.getLogger(PrinterService.class);

    /**
     * Default constructor is protected - user can not instantiate this class.
     * Use PrinterServiceFactory class instead.
     */
    protected PrinterService() {

    }

    /**
     * Sends a GET request with an empty body to the printer info service and returns the parsed
     * PrinterInfo.
     */
    public PrinterInfo fetchPrinterInfo() throws Exception {
        // The finally block below hides this cursor on every path, including failures.
        BusyCursor.showBusyCursor();
        // The service name is appended directly to the base URL, so any separator must be part of
        // one of the two properties.
        String baseUrl = HHTProperties.getProperty("serverBaseUrl");
        String serviceUrl = baseUrl + HHTProperties.getProperty("printerInfo.serviceName");
        try {
            //Send the request and store the response
            InputStream responseStream = sendGetRequest(serviceUrl, "");
            return (PrinterInfo) parseResponse(new PrinterResponseDigester(), responseStream);
        } catch (Exception e) {
            // The exception is logged and rethrown unchanged, so callers see the original
            // exception.
            log.error("An error occured communicating with the server", e);
            throw e;
        } finally {
            BusyCursor.hideBusyCursor();
        }
    }

}
