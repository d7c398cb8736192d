package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * This is the factory for PrinterPropertyDTO objects.
 */
public class PrinterPropertyDTOHome {

    /**
     * Logging instance.
     */
    private static ILog log = LogFactory.getLog(PrinterPropertyDTOHome.class);

  /**
   * Gets the DTO implementation extension
   *
   * @return Class The DTO implementation extension
   */
  public static Class getExtension() {
    // Returns the subclass registered for PrinterPropertyDTO in the shared DTOHome instance.
    return DTOHome.getInstance().getExtension(PrinterPropertyDTO.class);
  }

  /**
   * Sets the DTO implementation extension
   *
   * @param theExtension The DTO implementation extension
   */
  public static void setExtension(Class theExtension) {
    // Registering an extension changes the class that create builds for every caller in the
    // process.
    DTOHome.getInstance().setExtension(PrinterPropertyDTO.class, theExtension);
  }

  /**
    * Create a new PrinterPropertyDTO.
    * @return PrinterPropertyDTO
    * @throws PersistenceConfigException
    */
  public static PrinterPropertyDTO create() throws PersistenceConfigException {
    Class impl = null;
    try {
        // The class comes from DTOHome, so it can be a registered extension; it needs a
        // no-argument constructor that this class can reach.
        impl = DTOHome.getInstance().getClass(PrinterPropertyDTO.class);
        return (PrinterPropertyDTO) impl.newInstance();
    } catch(InstantiationException ie){
        // Both reflection failures are logged as fatal and raised again as
        // PersistenceConfigException, with the original exception kept as the cause.
        log.fatal("Could not instantiate " + impl.getName(), ie);
        throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
    } catch(IllegalAccessException iae){
        log.fatal("Could not instantiate " + impl.getName(), iae);
        throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
    }
  }
}
