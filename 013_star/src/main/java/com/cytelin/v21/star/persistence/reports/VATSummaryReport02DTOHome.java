package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static access point for VATSummaryReport02DTO instances. The class actually instantiated is held
 * in the shared DTOHome registry under VATSummaryReport02DTO.class, so setExtension changes what
 * every later create() returns.
 */
public class VATSummaryReport02DTOHome {
  //--------------------------------------------------------------------------------
  // Class Attributes
  //--------------------------------------------------------------------------------
  private static ILog log = LogFactory.getLog(VATSummaryReport02DTOHome.class);

  //--------------------------------------------------------------------------------
  // Methods
  //--------------------------------------------------------------------------------

  /**
   * Returns the Java class that an empty VATSummaryReport02DTO will be instantiated from.
   * 
   * @return The VATSummaryReport02DTOClass.
   */
  public static Class getExtension() {
    return DTOHome.getInstance().getExtension(VATSummaryReport02DTO.class);
  }

  /**
   * Sets the Java class that an empty VATSummaryReport02DTO will be instantiated from.
   * 
   * @param extension
   *          The VATSummaryReport02DTOClass to set.
   */
  public static void setExtension(final Class extension) {
    DTOHome.getInstance().setExtension(VATSummaryReport02DTO.class, extension);
  }

  /**
   * Returns an implementation of the VATSummaryReport02DTO.
   * 
   * @return The VATSummaryReport02DTO.
   * 
   * @exception PersistenceConfigException
   *              indicates a problem in instantiating a DTO implementation
   */
  public static VATSummaryReport02DTO create() throws PersistenceConfigException {
    // Declared outside the try so the catch blocks can name the class. Those two exceptions only
    // come from newInstance, by which point impl is already set.
    Class impl = null;
    try {
      impl = DTOHome.getInstance().getClass(VATSummaryReport02DTO.class);
      return (VATSummaryReport02DTO) impl.newInstance();
    } catch (InstantiationException ie) {
      log.fatal("Could not instantiate " + impl.getName(), ie);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
    } catch (IllegalAccessException iae) {
      log.fatal("Could not instantiate " + impl.getName(), iae);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
    }
  }

}
