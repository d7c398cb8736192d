package com.cytelin.v21.star.hhtclient.service.printer;

/**
 * Printer service interface
 */

public interface IPrinterService {
    /**
     * Fetches printer info from the server
     * @return printer info
     * @throws Exception if an exception occurs during the communication with the server.
     */
    public PrinterInfo fetchPrinterInfo() throws Exception;

}
