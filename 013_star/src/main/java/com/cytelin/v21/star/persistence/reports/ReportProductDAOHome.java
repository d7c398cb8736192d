package com.cytelin.v21.star.persistence.reports;

/**
 * Static home for IReportProductDAO. It keeps no state of its own, and both methods go through the
 * shared DAOHome instance keyed by the interface class.
 */
public class ReportProductDAOHome {
  /**
   * The factory implementation methods.
   *
   * Returns the implementation class for the <code>IReportProductDAO</code>
   * interface.
   *
   * @return The implementation class
   */
  public static java.lang.Class getImplementation() {
    // This returns whatever class is currently registered for IReportProductDAO. A
    // setImplementation call changes the result for every caller of this home.
    return com.cytelin.v21.star.framework.persistence.DAOHome.getInstance().getImplementation(IReportProductDAO.class);
  }

  /**
   * Allows the <code>IReportProductDAO</code> implementation to be set.
   *
   * @param implementation The implementation to use
   */
  public static void setImplementation(java.lang.Class implementation) {
    // Tell the DAOHome to store the specified implementation
    com.cytelin.v21.star.framework.persistence.DAOHome.getInstance().setImplementation(IReportProductDAO.class, implementation);
  }

  /**
   * Obtain the implementation of the <code>IReportProductDAO</code> interface
   * represented by this home.
   *
   * @return An implementation of the DAO interface
   * @throws PersistenceConfigException If a problem occurred while loading the
   * persistence configuration.
   */
  public static com.cytelin.v21.star.persistence.reports.IReportProductDAO create() throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException {
    // Get an instance of the DomainFactory
    com.cytelin.v21.star.framework.persistence.DomainFactory.getInstance();

    // Get an instance of the IReportProductDAO using
    // DomainFactory.getInstance(Class) method.
    return (com.cytelin.v21.star.persistence.reports.IReportProductDAO) com.cytelin.v21.star.framework.persistence.DomainFactory.getInstance(com.cytelin.v21.star.persistence.reports.IReportProductDAO.class);
  }
}
