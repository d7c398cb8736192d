/*
 * Static helpers that get and set the implementation class DAOHome holds for
 * IBranchPerformanceByTimeReportDAO, and that obtain a DAO for that interface through
 * DomainFactory.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class BranchPerformanceByTimeReportDAOHome {
   public static Class getImplementation() {
      return DAOHome.getInstance().getImplementation(IBranchPerformanceByTimeReportDAO.class);
   }

   public static void setImplementation(Class impl) {
      DAOHome.getInstance().setImplementation(IBranchPerformanceByTimeReportDAO.class, impl);
   }

   public static IBranchPerformanceByTimeReportDAO create() throws PersistenceConfigException {
      DomainFactory.getInstance();
      // The cast throws ClassCastException if the object DomainFactory returns does not implement
      // the interface.
      return (IBranchPerformanceByTimeReportDAO) DomainFactory.getInstance(IBranchPerformanceByTimeReportDAO.class);
   }
}
