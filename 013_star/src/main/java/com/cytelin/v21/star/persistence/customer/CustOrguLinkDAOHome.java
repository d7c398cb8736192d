/*
 * Static helpers that bind and create the data access object for the ICustOrguLinkDAO interface.
 * The getter and setter read and replace the implementation class that the registry returned by
 * DAOHome.getInstance() holds under that interface key. create asks DomainFactory for an instance
 * keyed by the same interface and casts the result.
 */
package com.cytelin.v21.star.persistence.customer;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class CustOrguLinkDAOHome {

   public static Class getImplementation() {
      return DAOHome.getInstance().getImplementation(ICustOrguLinkDAO.class);
   }

   /**
    * Rebinding here changes what later lookups through this registry resolve for ICustOrguLinkDAO.
    */
   public static void setImplementation(Class implementation) {
      DAOHome.getInstance().setImplementation(ICustOrguLinkDAO.class, implementation);
   }

   public static ICustOrguLinkDAO create() throws PersistenceConfigException {
      DomainFactory.getInstance();
      return (ICustOrguLinkDAO) DomainFactory.getInstance(ICustOrguLinkDAO.class);
   }

}
