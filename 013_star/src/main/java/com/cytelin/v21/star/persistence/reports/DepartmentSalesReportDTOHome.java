/*
 * Produces DepartmentSalesReportDTO instances through the shared DTOHome registry, which can map
 * the DTO class to a replacement implementation. setExtension should be called before create so
 * that create instantiates the registered class by reflection.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * <p>Manages the DTO object creation.</p>
 * <p>
 * The implementation class used by create() can be replaced by calling
 * DepartmentSalesReportDTOHome.setExtension(...) before calling
 * DepartmentSalesReportDTOHome.create()
 */
public class DepartmentSalesReportDTOHome {
    private static ILog log = LogFactory.getLog(DepartmentSalesReportDTOHome.class);

     /**
    * @return Class
    */
    public static Class getExtension() {
        // Asks the shared DTOHome which class is registered for this DTO.
        return DTOHome.getInstance().getExtension(DepartmentSalesReportDTO.class);
    }

     /**
      * @param extension Class
      */
     public static void setExtension(Class extension) {
        // Registers the replacement class with the shared DTOHome, so it affects every later
        // create call.
        DTOHome.getInstance().setExtension(DepartmentSalesReportDTO.class, extension);
     }

    /**
     * @return DepartmentSalesReportDTO
     * @throws PersistenceConfigException
     */
     public static DepartmentSalesReportDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            // The class comes from DTOHome, so any registered extension is instantiated in place
            // of the base DTO.
            impl = DTOHome.getInstance().getClass(DepartmentSalesReportDTO.class);
            return (DepartmentSalesReportDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // Each reflection failure is logged as fatal and rethrown as
            // PersistenceConfigException with the original cause attached.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
     }
}
