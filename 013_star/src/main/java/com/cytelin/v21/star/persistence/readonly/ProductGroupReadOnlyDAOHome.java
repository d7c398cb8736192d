/*
 * Gets and sets the implementation class registered for IProductGroupReadOnlyDAO in the shared
 * DAOHome. create, however, obtains the DAO from DomainFactory instead.
 */
package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class ProductGroupReadOnlyDAOHome {
  
  public static Class getImplementation() {
    return DAOHome.getInstance().getImplementation(IProductGroupReadOnlyDAO.class);
  }
  
  public static void setImplementation(Class implementation) {
    DAOHome.getInstance().setImplementation(IProductGroupReadOnlyDAO.class, implementation);
  }
  
  public static IProductGroupReadOnlyDAO create() throws PersistenceConfigException {
    DomainFactory.getInstance();
	// The object DomainFactory returns for this interface key is cast, so it must implement
	// IProductGroupReadOnlyDAO or a ClassCastException follows.
	return (IProductGroupReadOnlyDAO)DomainFactory.getInstance(IProductGroupReadOnlyDAO.class);
  }
}
