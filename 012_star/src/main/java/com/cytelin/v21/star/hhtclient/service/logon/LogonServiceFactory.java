package com.cytelin.v21.star.hhtclient.service.logon;

import com.cytelin.v21.star.hhtclient.servicefactory.AbstractServiceFactory;

/**
 * <p>Factory to create LogonServices.
 *
 *
 */
public class LogonServiceFactory extends AbstractServiceFactory {
    /** Store for ILogonService instance */
    private static ILogonService service;

    /**
     * <p>Creates an instace of ILogonService
     * @return a ILogonService
     */
    public static ILogonService createLogonService() {
        // In batch mode no logon service is given, so callers must handle null.
        if (isBatchMode()) {
            return null;
        }
        // One LogonService is created lazily and reused; a stored service of any other type is
        // replaced.
        if (service == null || !(service instanceof LogonService)) {
            service = new LogonService();
        }
        return service;
    }
}
