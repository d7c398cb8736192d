/*
 * Static helpers around the DTOHome object for BranchPerformanceByTimeReportDTO: they read or set
 * the extension class registered for it and create an instance of whichever class DTOHome.getClass
 * returns for it. Reflection failures during creation are logged at fatal level and rethrown as
 * PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class BranchPerformanceByTimeReportDTOHome {
   private static ILog log = LogFactory.getLog(BranchPerformanceByTimeReportDTOHome.class);

   public static Class getExtension() {
      return DTOHome.getInstance().getExtension(BranchPerformanceByTimeReportDTO.class);
   }

   public static void setExtension(Class extension) {
      DTOHome.getInstance().setExtension(BranchPerformanceByTimeReportDTO.class, extension);
   }

   public static BranchPerformanceByTimeReportDTO create() throws PersistenceConfigException {
      Class impl = null;

      try {
         impl = DTOHome.getInstance().getClass(BranchPerformanceByTimeReportDTO.class);
         // Class.newInstance needs a no-argument constructor accessible from this package and
         // passes any exception that constructor throws, BOException included, past the handlers
         // below; the cast fails if the class is not a BranchPerformanceByTimeReportDTO.
         return (BranchPerformanceByTimeReportDTO) impl.newInstance();
      } catch (InstantiationException ie) {
         log.fatal("Could not instantiate " + impl.getName(), ie);
         throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
      } catch (IllegalAccessException iae) {
         log.fatal("Could not instantiate " + impl.getName(), iae);
         throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
      }
   }
}
