/*
 * Records in the shared DTOHome instance which class is instantiated for VATSalesReportDTO, and
 * builds new instances of that class through its no-argument constructor.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class VATSalesReportDTOHome {

    private static ILog log = LogFactory.getLog(VATSalesReportDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(VATSalesReportDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(VATSalesReportDTO.class, extension);
    }

    public static VATSalesReportDTO create() throws PersistenceConfigException {
        // Declared outside the try so the catch blocks can name the class in their messages.
        Class impl = null;
        try {
            // Asks DTOHome which class to build, then calls its no-argument constructor
            // reflectively.
            impl = DTOHome.getInstance().getClass(VATSalesReportDTO.class);
            return (VATSalesReportDTO)impl.newInstance();
        }
        catch (InstantiationException ie) {
            // Both reflective failures are logged as fatal and rethrown as
            // PersistenceConfigException carrying the cause.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        }
        catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
