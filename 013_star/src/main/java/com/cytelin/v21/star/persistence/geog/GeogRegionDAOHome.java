/*
 * Static helpers that record and read, in the shared DAOHome registry, the class that implements
 * IGeogRegionDAO, and that obtain an IGeogRegionDAO from DomainFactory by its interface.
 */
package com.cytelin.v21.star.persistence.geog;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class GeogRegionDAOHome
{

   public static Class getImplementation()
   {
      return DAOHome.getInstance().getImplementation(IGeogRegionDAO.class);
   }

   public static void setImplementation(Class implementation)
   {
      DAOHome.getInstance().setImplementation(IGeogRegionDAO.class, implementation);
   }

   public static IGeogRegionDAO create()
      throws PersistenceConfigException
   {
      // The result of this no-argument call is discarded; only the typed lookup on the next line
      // supplies the returned DAO.
      DomainFactory.getInstance();
      return (IGeogRegionDAO) DomainFactory.getInstance(IGeogRegionDAO.class);
   }
}
