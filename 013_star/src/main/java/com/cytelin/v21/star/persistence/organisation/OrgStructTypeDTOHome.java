/*
 * Creates OrgStructTypeDTO objects through whatever class the shared DTOHome registry holds for
 * it, which setExtension can change. create builds that class by reflection and logs any
 * reflection failure as fatal before rethrowing it as PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.organisation;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Single instance for OrgStructTypeDTO concrete classes.<br>
 * This class is a factory for some concrete OrgStructTypeDTO class
 */
public class OrgStructTypeDTOHome
{
   // Log for the class
   private static ILog log = LogFactory.getLog(OrgStructTypeDTOHome.class);

   public static Class getExtension()
   {
      return DTOHome.getInstance().getExtension(OrgStructTypeDTO.class);
   }

   public static void setExtension(Class ext)
   {
      DTOHome.getInstance().setExtension(OrgStructTypeDTO.class, ext);
   }

   public static OrgStructTypeDTO create() throws PersistenceConfigException
   {
      // Declared outside the try block so each catch can name the class that failed.
      Class impl = null;
      try
      {
         impl = DTOHome.getInstance().getClass(OrgStructTypeDTO.class);
         // Uses the no-argument constructor; an exception thrown by that constructor, such as
         // BOException, passes through uncaught.
         return (OrgStructTypeDTO) impl.newInstance();
      }
      catch (InstantiationException ie)
      {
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
