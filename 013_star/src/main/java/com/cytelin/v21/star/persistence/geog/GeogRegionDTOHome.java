/*
 * Reads and sets, in the shared DTOHome registry, an extension class for GeogRegionDTO, and
 * creates instances by reflection from the class that DTOHome.getClass returns for it.
 */
package com.cytelin.v21.star.persistence.geog;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class GeogRegionDTOHome
{
   /** Logger definition
    */
   private static ILog log = LogFactory.getLog(GeogRegionDTOHome.class);

   public static Class getExtension()
   {
      return DTOHome.getInstance().getExtension(GeogRegionDTO.class);
   }

   public static void setExtension(Class extension)
   {
      DTOHome.getInstance().setExtension(GeogRegionDTO.class, extension);
   }

   public static GeogRegionDTO create()
      throws PersistenceConfigException
   {
      // impl is assigned before newInstance can throw, so both catch blocks see it non-null when
      // building their messages.
      Class impl = null;
      try
      {
         impl = DTOHome.getInstance().getClass(GeogRegionDTO.class);
         // Class.newInstance calls the no-argument constructor; an abstract class or an
         // inaccessible constructor is logged as fatal and rethrown as PersistenceConfigException
         // with the cause kept.
         return (GeogRegionDTO) impl.newInstance();
      } catch (InstantiationException ie)
      {
         log.fatal("Could not instantiate " + impl.getName(), ie);
         throw new PersistenceConfigException("Could not instantiate " + impl.getName(),
            ie);
      } catch (IllegalAccessException iae)
      {
         log.fatal("Could not instantiate " + impl.getName(), iae);
         throw new PersistenceConfigException("Could not instantiate " + impl.getName(),
            iae);
      }
   }
}
