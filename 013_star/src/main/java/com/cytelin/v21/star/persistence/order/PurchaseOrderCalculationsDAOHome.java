package com.cytelin.v21.star.persistence.order;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * The Data Access Object Home class for the {@link IPurchaseOrderCalculationsDAO} Data Access Object.
 */

public class PurchaseOrderCalculationsDAOHome {

  /**
   * Get the implementing class that has been assigned to handle the {@link IPurchaseOrderCalculationsDAO}
   * Data Access Object.
   *
   * @return the implementing class for the {@link IPurchaseOrderCalculationsDAO} Data Access Object.
   */
  public static Class getImplementation() {
      // The implementation is looked up in the DAOHome singleton, keyed by the interface class.
      return DAOHome.getInstance().getImplementation(IPurchaseOrderCalculationsDAO.class);
  }

  /**
   * Set the implementing class to be used for the {@link IPurchaseOrderCalculationsDAO} Data Access Object.
   *
   * @param implementation the class to be used for all implementations of the {@link IPurchaseOrderCalculationsDAO}
   *           object.
   */
  public static void setImplementation(Class implementation) {
      // This replaces the implementation for every later lookup in the DAOHome singleton.
      DAOHome.getInstance().setImplementation(IPurchaseOrderCalculationsDAO.class, implementation);
  }

  /**
   * Create a new implementing {@link IPurchaseOrderCalculationsDAO} object based on the configuration.
   *
   * @return a new implementation of {@link IPurchaseOrderCalculationsDAO}.
   */
  public static IPurchaseOrderCalculationsDAO create() throws PersistenceConfigException {
    
    // The return value is unused. Only the typed lookup below is returned.
    DomainFactory.getInstance();
    
    return (IPurchaseOrderCalculationsDAO)DomainFactory.getInstance(IPurchaseOrderCalculationsDAO.class);

  }
}
