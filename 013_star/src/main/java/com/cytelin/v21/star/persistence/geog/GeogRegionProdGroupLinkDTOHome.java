/*
 * Reads and sets, in the shared DTOHome registry, an extension class for
 * GeogRegionProdGroupLinkDTO, and creates instances by reflection from the class DTOHome.getClass
 * returns for it.
 */
package com.cytelin.v21.star.persistence.geog;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class GeogRegionProdGroupLinkDTOHome
{
   /** Logger definition
    */
   private static ILog log = LogFactory
      .getLog(GeogRegionProdGroupLinkDTOHome.class);

   public static Class getExtension()
   {
      return DTOHome.getInstance().getExtension(GeogRegionProdGroupLinkDTO.class);
   }

   public static void setExtension(Class extension)
   {
      DTOHome.getInstance().setExtension(GeogRegionProdGroupLinkDTO.class, extension);
   }

   public static GeogRegionProdGroupLinkDTO create()
      throws PersistenceConfigException
   {
      // Declared outside the try so the catch blocks can name the class; it is already assigned
      // whenever newInstance throws, so those messages never hit a null.
      Class impl = null;
      try
      {
         impl = DTOHome.getInstance().getClass(GeogRegionProdGroupLinkDTO.class);
         // Class.newInstance needs a concrete class with an accessible no-argument constructor;
         // otherwise the failure is logged as fatal and rethrown as PersistenceConfigException
         // with the cause kept.
         return (GeogRegionProdGroupLinkDTO) impl.newInstance();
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
