package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * DAO Pattern Interface Pattern Data Access Object Home implementation. <br>
 */
public class VATSummaryReportDAOHome {
  /**
   * Returns the Java class that an <code>IVATSummaryReportDAO</code> will be
   * instantiated from.
   * 
   * @return The <code>IVATSummaryReportDAO</code>Class.
   */
  public static Class getImplementation() {
    return DAOHome.getInstance().getImplementation(IVATSummaryReportDAO.class);
  }

  /**
   * Sets the Java class that an <code>IVATSummaryReportDAO</code> will be
   * instantiated from.
   * 
   * @param daoImplementation
   *          The <code>IVATSummaryReportDAO</code>Class to set.
   */
  public static void setImplementation(final Class daoImplementation) {
    // The registration is held in the DAOHome singleton, so it applies process-wide to
    // IVATSummaryReportDAO.
    DAOHome.getInstance().setImplementation(IVATSummaryReportDAO.class, daoImplementation);
  }

  /**
   * Returns an implementation of an <code>IVATSummaryReportDAO</code>.
   * 
   * @return The <code>IVATSummaryReportDAO</code>
   * @exception PersistenceConfigException
   *              indicates a problem in instantiating a DAO implementation
   */
  public static IVATSummaryReportDAO create() throws PersistenceConfigException {
    DomainFactory.getInstance();
    // The result of the first call is discarded. The cast throws ClassCastException if the factory
    // returns an object that does not implement IVATSummaryReportDAO.
    return (IVATSummaryReportDAO) DomainFactory.getInstance(IVATSummaryReportDAO.class);
  }

} // End class VATSummaryReportDAOHome
