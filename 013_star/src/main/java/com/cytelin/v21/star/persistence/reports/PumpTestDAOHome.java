package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/** Static "Home" for obtaining the configured IPumpTestDAO implementation.
  */
public class PumpTestDAOHome {

  /**
   * @return implementation class registered for IPumpTestDAO
   */
public static Class getImplementation() {
    return DAOHome.getInstance().getImplementation(IPumpTestDAO.class);
  }

  /**
   * Force a specific implementation of IPumpTestDAO for use by the
   * persistence layer.
   * @param implementation Class Fixed implementation class
   */
  public static void setImplementation(Class implementation) {
    // This replaces the registered class in the shared DAOHome instance, so every later lookup of
    // IPumpTestDAO, including create, uses it.
    DAOHome.getInstance().setImplementation(IPumpTestDAO.class, implementation);
  }

  /** Get instance of the implementation configured for this deployment.
    @exception PersistenceConfigException when the implementation cannot be created
    @return implementation instance
    */
  public static IPumpTestDAO create()
      throws PersistenceConfigException {

    DomainFactory.getInstance();
    
    // The cast assumes the factory returns an implementation of IPumpTestDAO for this interface.
    return (IPumpTestDAO)DomainFactory.getInstance(IPumpTestDAO.class);
  }

}
