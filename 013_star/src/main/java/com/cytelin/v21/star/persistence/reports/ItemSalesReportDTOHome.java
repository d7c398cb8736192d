package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * ItemSalesReportDTOHome
 * <p/>
 * Home class for creating ItemSalesReportDTO instances. The class to instantiate is resolved through DTOHome, which
 * takes the registered extension into account.
 *
 */
public class ItemSalesReportDTOHome {
    /**
     * Shared by all calls to create and used only on instantiation failure.
     */
    private static ILog log = LogFactory.getLog(ItemSalesReportDTOHome.class);

    /**
     * Get the extension class.
     */
    public static Class getExtension() {
        // Returns the subclass registered for ItemSalesReportDTO, if any.
        return DTOHome.getInstance().getExtension(ItemSalesReportDTO.class);
    }

    /**
     * Set the extension class.
     */
    public static void setExtension(Class extension) {
        // Registers the subclass that create will instantiate in place of the base class, as
        // resolved through DTOHome.getClass.
        DTOHome.getInstance().setExtension(ItemSalesReportDTO.class, extension);
    }

    /**
     * Create a DTO implementation
     *
     */
    public static ItemSalesReportDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            // The resolved class must be ItemSalesReportDTO or a subclass of it; any other class
            // fails the cast with ClassCastException. It needs a no-argument constructor that
            // newInstance can reach.
            impl = DTOHome.getInstance().getClass(ItemSalesReportDTO.class);
            return (ItemSalesReportDTO) impl.newInstance();
        }
        catch (InstantiationException ie) {
            // Both reflection failures are logged as fatal and then wrapped, so callers only ever
            // see PersistenceConfigException.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        }
        catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
