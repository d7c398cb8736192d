package com.cytelin.v21.star.persistence.discount;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home factory class for {@link DiscountDTO} and its extensions.
 */
public class DiscountDTOHome {

  private static ILog log = LogFactory.getLog(DiscountDTOHome.class);


  /**
   * Gets the DTO extension.
   *
   * @return the DTO extension class.
   */
  public static Class getExtension() {
    // Returns the extension class registered for DiscountDTO in DTOHome, which is the key shared
    // with setExtension.
    return DTOHome.getInstance().getExtension(DiscountDTO.class);
  }

  /**
   * Sets an alternate extension class.
   *
   * @param extension the extension class.
   */
  public static void setExtension(Class extension) {
    // The extension is registered under DiscountDTO.class. create() resolves the class through
    // DTOHome using that same key.
    DTOHome.getInstance().setExtension(DiscountDTO.class, extension);
  }

  /**
   * Gets an instance of the DTO extension.
   *
   * @return a new instance of the configured DiscountDTO class.
   * @exception PersistenceConfigException
   * if call fails due to system configuration
   */
  public static DiscountDTO create() throws PersistenceConfigException
  {
    Class impl = null;
    try
    {
      // impl is assigned before newInstance can throw, so the handlers below always have a class
      // name to report.
      impl = DTOHome.getInstance().getClass(DiscountDTO.class);
      // newInstance needs a no-argument constructor that is accessible from this package. A
      // checked exception thrown by the constructor, such as BOException, passes through
      // newInstance unwrapped and is not caught by these handlers.
      return (DiscountDTO)impl.newInstance();
    }
    catch (InstantiationException ie)
    {
      // The failure is logged as fatal and then rethrown as PersistenceConfigException with the
      // original cause attached.
      log.fatal("Could not instantiate " + impl.getName(),ie);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(),ie);
    }
    catch (IllegalAccessException iae)
    {
      log.fatal("Could not instantiate " + impl.getName(),iae);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(),iae);
    }
  }
}
