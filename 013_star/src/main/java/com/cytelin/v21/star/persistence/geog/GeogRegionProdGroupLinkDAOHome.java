/*
 * Static helpers that record and read, in the shared DAOHome registry, the class implementing
 * IGeogRegionProdGroupLinkDAO, and obtain such a DAO from DomainFactory by its interface.
 */
package com.cytelin.v21.star.persistence.geog;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class GeogRegionProdGroupLinkDAOHome
{

   public static Class getImplementation()
   {
      return DAOHome.getInstance().getImplementation(IGeogRegionProdGroupLinkDAO.class);
   }

   public static void setImplementation(Class implementation)
   {
      DAOHome.getInstance().setImplementation(IGeogRegionProdGroupLinkDAO.class,
         implementation);
   }

   public static IGeogRegionProdGroupLinkDAO create()
      throws PersistenceConfigException
   {
      // This call's result is discarded; the returned DAO comes only from the typed lookup that
      // follows.
      DomainFactory.getInstance();
      return (IGeogRegionProdGroupLinkDAO) DomainFactory
         .getInstance(IGeogRegionProdGroupLinkDAO.class);
   }
}
