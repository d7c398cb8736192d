/*
 * Gives access to the IPromotionDetailDAO implementation: getImplementation and setImplementation
 * read and replace its class in the DAOHome registry, while create obtains the instance from
 * DomainFactory keyed by the same interface.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PromotionDetailDAOHome
{
   public static Class getImplementation()
   {
      return DAOHome.getInstance().getImplementation( IPromotionDetailDAO.class );
   }

   public static void setImplementation( Class implementation )
   {
      DAOHome.getInstance().setImplementation( IPromotionDetailDAO.class, implementation );
   }

   public static IPromotionDetailDAO create() throws PersistenceConfigException
   {
      // The return value is discarded; this no-argument call runs before the keyed lookup.
      DomainFactory.getInstance();
      return (IPromotionDetailDAO) DomainFactory.getInstance( IPromotionDetailDAO.class );
   }
}
