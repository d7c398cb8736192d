/*
 * Static access point for IRunCodeDAO. It reads or replaces the implementation class registered
 * with DAOHome under that interface, and builds a DAO instance through DomainFactory, declaring
 * PersistenceConfigException when that fails.
 */
package com.cytelin.v21.star.persistence.runcode;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class RunCodeDAOHome {
  public static Class getImplementation() {
    return DAOHome.getInstance().getImplementation(IRunCodeDAO.class);
  }

  public static void setImplementation(Class implementation) {
    DAOHome.getInstance().setImplementation(IRunCodeDAO.class, implementation);
  }

  public static IRunCodeDAO create() throws PersistenceConfigException {
    DomainFactory.getInstance();
    return (IRunCodeDAO)DomainFactory.getInstance(IRunCodeDAO.class);
  }
}
