package com.cytelin.v21.star.persistence.accesspoint;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * AccessPointRoleLinkDTOHome is used to create instances of AccessPointRoleLinkDTO.
 */
public class AccessPointRoleLinkDTOHome
{
   private static ILog log = LogFactory.getLog(AccessPointRoleLinkDTOHome.class);

   /**
    * Gets the extension class for the DTO.
    *
    * @return Class object for all new instances of AccessPointRoleLinkDTO
    */
   public static Class getExtension()
   {
      // The extension is looked up in the shared DTOHome registry, keyed by
      // AccessPointRoleLinkDTO.class.
      return DTOHome.getInstance().getExtension(AccessPointRoleLinkDTO.class);
   }


   /**
    * Sets the extension class for the DTO.
    *
    * @param extension Class object to instantiate new instances of AccessPointRoleLinkDTO
    */
   public static void setExtension(Class extension)
   {
      // Changes the class that every later create() call instantiates.
      DTOHome.getInstance().setExtension(AccessPointRoleLinkDTO.class, extension);
   }


   /**
    * Creates an instance of the AccessPointRoleLinkDTO entity.
    *
    * @return new instance of AccessPointRoleLinkDTO
    * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException
    * 
    */
   public static AccessPointRoleLinkDTO create() throws PersistenceConfigException
   {
      Class impl = null;

      try
      {
         // The class to instantiate comes from DTOHome, so a registered extension is built in
         // place of the base class.
         impl = DTOHome.getInstance().getClass(AccessPointRoleLinkDTO.class);
         // If the class from DTOHome is not an AccessPointRoleLinkDTO, this cast throws
         // ClassCastException, which is not caught here.
         return (AccessPointRoleLinkDTO)impl.newInstance();
      }
      catch (InstantiationException ie)
      {
         // Both reflection failures are logged as fatal and rethrown wrapped in
         // PersistenceConfigException.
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
