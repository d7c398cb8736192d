/*
 * Resolves and instantiates the GoodsReceivedDTO implementation class registered with the shared
 * DTOHome singleton, so callers such as the DAO's row mapping get a DTO without naming a concrete
 * class. The extension getter and setter read and replace that registration, and create builds a
 * fresh instance through its no-argument constructor.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class GoodsReceivedDTOHome
{
   private static ILog log = LogFactory.getLog(GoodsReceivedDTOHome.class);

   public static Class getExtension()
   {
      return DTOHome.getInstance().getExtension(GoodsReceivedDTO.class);
   }

   public static void setExtension(Class extension)
   {
      DTOHome.getInstance().setExtension(GoodsReceivedDTO.class, extension);
   }

   public static GoodsReceivedDTO create() throws PersistenceConfigException
   {
      Class impl = null;
      try
      {
         impl = DTOHome.getInstance().getClass(GoodsReceivedDTO.class);

         return (GoodsReceivedDTO)impl.newInstance();
      }
      catch (InstantiationException ie)
      {
         // Both reflection failures are logged as fatal and rethrown as
         // PersistenceConfigException, so callers handle one checked exception.
         log.fatal("Could not instantiate " + impl.getName(), ie);
         throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
      }
      catch (IllegalAccessException iae)
      {
         log.fatal("Could not instantiate " + impl.getName(), iae);
         throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
      }
   }
}
