/*
 * Creates StockTransferReportHeaderDTO instances through the shared DTOHome registry, which also
 * holds the extension class registered for this DTO type.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class StockTransferReportHeaderDTOHome {
    private static ILog log = LogFactory.getLog(StockTransferReportHeaderDTOHome.class);

    public static Class getExtension() {
        // Reads the extension that DTOHome records under StockTransferReportHeaderDTO.class, the
        // same key setExtension writes.
        return DTOHome.getInstance().getExtension(StockTransferReportHeaderDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(StockTransferReportHeaderDTO.class, extension);
    }


    /**
     * Creates a new instance of StockTransferReportHeaderDTO
     *
     * @return new StockTransferReportHeaderDTO
     */
    public static StockTransferReportHeaderDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {

            impl = DTOHome.getInstance().getClass(StockTransferReportHeaderDTO.class);
            // Instantiates whatever class DTOHome resolves, through its no-argument constructor. A
            // class that is not a StockTransferReportHeaderDTO fails the cast with
            // ClassCastException, which is not caught here.
            return (StockTransferReportHeaderDTO) (impl.newInstance());
        } catch (InstantiationException ie) {
            // Both reflective failures are logged as fatal and rethrown as
            // PersistenceConfigException carrying the class name and the cause.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
