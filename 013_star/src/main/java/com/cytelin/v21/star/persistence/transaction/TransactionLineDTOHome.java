package com.cytelin.v21.star.persistence.transaction;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home class for TransactionLineDTO. This returns the correct implementation.
 * @see DTOHome
 */
public class TransactionLineDTOHome {
  /**
   * A single static logger is shared by all calls to create.
   */
  private static ILog log = LogFactory.getLog(TransactionLineDTOHome.class);

  /**
   * Get the Extension class for TransactionLineDTO.
   * @return The Extension class for TransactionLineDTO
   */
  public static Class getExtension() {
    // Reads the class registered in the DTOHome singleton under TransactionLineDTO.class.
    // setExtension and create use the same key.
    return DTOHome.getInstance().getExtension(TransactionLineDTO.class);
  }

  /**
   * Set the implementation class for TransactionLineDTO
   * @param extension The Extension class for TransactionLineDTO
   * @see DTOHome
   */
  public static void setExtension(Class extension) {
    // Changes what every later create() builds. The class must be TransactionLineDTO or a subclass
    // with a no-argument constructor reachable from here. Otherwise create fails with
    // ClassCastException or PersistenceConfigException.
    DTOHome.getInstance().setExtension(TransactionLineDTO.class, extension);
  }

/**
 * This method builds a new object instance of the class registered for TransactionLineDTO and returns it to the caller.
 *
 * @return New instance of TransactionLineDTO
 * @throws PersistenceConfigException If unable to instantiate the registered class
 */
  public static TransactionLineDTO create() throws PersistenceConfigException {
    // impl is declared outside the try so the catch blocks can name the class. Both caught
    // exceptions come from newInstance, which runs after impl is assigned.
    Class impl = null;
    try {
      impl = (Class) DTOHome.getInstance().getClass(TransactionLineDTO.class);
      // Class.newInstance rethrows whatever the constructor throws, such as BOException, without
      // wrapping it.
      return (TransactionLineDTO) impl.newInstance();
    } catch (InstantiationException ie) {
      log.fatal("Could not instantiate " + impl.getName(), ie);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
    } catch (IllegalAccessException iae) {
      log.fatal("Could not instantiate " + impl.getName(), iae);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
    }
  }

}
