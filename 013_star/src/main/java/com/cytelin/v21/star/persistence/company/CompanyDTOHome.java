package com.cytelin.v21.star.persistence.company;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Locates the DTO implementation for this domain object to be used. To override, register an
 * extension:
 * <pre>
 * static
 * {
 *   CompanyDTOHome.setExtension(My.class);
 * }
 * </pre>
 */
public class CompanyDTOHome
{
   private static ILog log = LogFactory.getLog(CompanyDTOHome.class);

   /**
    * Returns DTO extension Class to use
    */
   static public Class getExtension()
   {
      // The key is CompanyDTO.class, and only one extension is held for it at a time.
      return DTOHome.getInstance().getExtension(CompanyDTO.class);
   }

   /**
    * Define DTO Class to use
    */
   static public void setExtension(Class extension)
   {
      // The extension is used for every later create(), so register it in a static initializer. It
      // needs an accessible no-argument constructor.
      DTOHome.getInstance().setExtension(CompanyDTO.class,extension);
   }

   /**
    * Creates the DTO instance
    *
    * @return an instance of the DTO
    * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException
    *          if implementation cannot be instantiated
    */
   static public CompanyDTO create() throws PersistenceConfigException
   {
      Class impl = null;
      try
      {
         // This returns the class registered for CompanyDTO.class, which is used as the class to
         // instantiate.
         impl = DTOHome.getInstance().getClass(CompanyDTO.class);
         // Class.newInstance needs a no-argument constructor reachable from this package.
         return (CompanyDTO)impl.newInstance();
      } catch (InstantiationException ie)
      {
         // Both failures are logged as fatal and rethrown as PersistenceConfigException, so
         // callers only handle that one type.
         log.fatal("Could not instantiate " + impl.getName(), ie);
         throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
      } catch (IllegalAccessException iae)
      {
         log.fatal("Could not instantiate " + impl.getName(), iae);
         throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
      }
   }
}
