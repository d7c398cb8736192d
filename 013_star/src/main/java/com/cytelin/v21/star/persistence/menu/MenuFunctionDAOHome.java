package com.cytelin.v21.star.persistence.menu;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * DAO factory for menu functions.
 *
 * @see com.cytelin.v21.star.framework.persistence.DAOHome
 * @see IMenuFunctionDAO
 */
public class MenuFunctionDAOHome {

  /**
   * Singleton access method.
   * @return <code>IMenuFunctionDAO</code> implementation class
   */
  public static Class getImplementation() {
    // The lookup is keyed by the IMenuFunctionDAO interface and returns whatever class
    // setImplementation last registered for it.
    return DAOHome.getInstance().getImplementation(IMenuFunctionDAO.class);
  }

  /**
   * Configuration method.
   * @param implementation <code>IMenuFunctionDAO</code> implementation class
   */
  public static void setImplementation(Class implementation) {
    // The registration lives in the shared DAOHome singleton, so it applies to every later
    // getImplementation call.
    DAOHome.getInstance().setImplementation(IMenuFunctionDAO.class, implementation);
  }

  /**
   * Returns an instance of the <code>IMenuFunctionDAO</code> implementation class.
   * The implementation class is determined by the current environment configuration.
   * @return an instance of the current active <code>IMenuFunctionDAO</code> class
   * @throws PersistenceConfigException
   */
  public static IMenuFunctionDAO create() throws PersistenceConfigException {

    DomainFactory.getInstance(); // required for initialization
    // The cast fails with ClassCastException if the configured class does not implement
    // IMenuFunctionDAO.
    return (IMenuFunctionDAO) DomainFactory.getInstance(IMenuFunctionDAO.class);

  }

}
