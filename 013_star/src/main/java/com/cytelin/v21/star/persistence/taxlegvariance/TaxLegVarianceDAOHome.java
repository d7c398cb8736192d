/*
 * Reads and replaces the implementation class that the DAOHome singleton holds for
 * ITaxLegVarianceDAO, and gets a DAO instance from DomainFactory keyed by that interface.
 */
package com.cytelin.v21.star.persistence.taxlegvariance;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class TaxLegVarianceDAOHome {

  public static Class getImplementation()
  {
    return DAOHome.getInstance().getImplementation(ITaxLegVarianceDAO.class);
  }

  public static void setImplementation(Class implementation)
  {
    DAOHome.getInstance().setImplementation(ITaxLegVarianceDAO.class, implementation);
  }

  public static ITaxLegVarianceDAO create() throws PersistenceConfigException
  {
    DomainFactory.getInstance();
    // The cast fails with ClassCastException if the factory returns an object that does not
    // implement the interface.
    return (ITaxLegVarianceDAO) DomainFactory.getInstance(ITaxLegVarianceDAO.class);
  }

}
