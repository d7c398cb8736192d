/*
 * Hands out IProductGroupStructureLinkDAO objects from DomainFactory and exposes DAOHome's
 * implementation class setting for that interface through getImplementation and setImplementation.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class ProductGroupStructureLinkDAOHome {
  public static Class getImplementation() {
    return DAOHome.getInstance().getImplementation(com.cytelin.v21.star.persistence.product.IProductGroupStructureLinkDAO.class);
  }

  public static void setImplementation(Class implementation) {
    DAOHome.getInstance().setImplementation(IProductGroupStructureLinkDAO.class, implementation);
  }

  /**
   * The result of the no-argument DomainFactory.getInstance() is discarded; only the lookup by
   * interface class is cast and returned.
   */
  public static IProductGroupStructureLinkDAO create() throws PersistenceConfigException {
    DomainFactory.getInstance();
    return (IProductGroupStructureLinkDAO) DomainFactory.getInstance(IProductGroupStructureLinkDAO.class);
  }
}
