package com.cytelin.v21.star.persistence.menu;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Initialization class for DTO extension, which provides constructor.
 *
 * @see DTOHome
 * @see MenuFunctionDTO
 */
public class MenuFunctionDTOHome {

   private static ILog log = LogFactory.getLog(MenuFunctionDTOHome.class);

   public static Class getExtension(){
    return DTOHome.getInstance().getExtension(MenuFunctionDTO.class);
  }

  /**
   * Configuration method for accessing DTO extension.
   * @param extension DTO extension class to override MenuFunctionDTO
   */
  public static void setExtension(Class extension) {
    DTOHome.getInstance().setExtension(MenuFunctionDTO.class, extension);
  }

  /**
   * Returns an instance of the DTO or DTO extension class.
   * The implementation class is determined by the current environment configuration.
   * @return an instance of the current active DTO or DTO extension class
   * @throws PersistenceConfigException
   */
  public static MenuFunctionDTO create() throws PersistenceConfigException {
    Class impl = null;
    try {
      // newInstance needs a no-argument constructor reachable from this class. MenuFunctionDTO's
      // package-private constructor qualifies, but an extension class in another package needs one
      // that is accessible from here.
      impl = DTOHome.getInstance().getClass(MenuFunctionDTO.class);
      return (MenuFunctionDTO) impl.newInstance();
    } catch (InstantiationException ie) {
      // impl is always assigned before newInstance can throw, so getName here names the class that
      // failed.
      log.fatal("Could not instantiate " + impl.getName(), ie);
      // Both reflection failures are logged as fatal and rethrown as the checked configuration
      // exception, with the cause attached.
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
    } catch (IllegalAccessException iae) {
      log.fatal("Could not instantiate " + impl.getName(), iae);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
    }

  }

}
