package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
* Home class creating SelPrintBatchDTO instances
*/
public class SelPrintBatchDTOHome {

  private static ILog log = LogFactory.getLog(SelPrintBatchDTOHome.class);

  /**
  * Gets the extension attached to the Data Transfer Object (event, entity and so on)
  *
  * @return   The extension attached to the Entity
  */
  public static Class getExtension() {
    return DTOHome.getInstance().getExtension(SelPrintBatchDTO.class);
  }

  /**
  * Sets the extension attached to the Data Transfer Object (event, entity and so on)
  *
  * @param   extension  Lets the new extension value
  */
  public static void setExtension(Class extension) {
    DTOHome.getInstance().setExtension(SelPrintBatchDTO.class, extension);
  }

  /**
  * Creates the persistency Data Transfer Object (entity/data) representing current Domain Object
  *
  * @return The SelPrintBatchDTO object
  *
  * @exception PersistenceConfigException Thrown if can not be created
  */
  public static SelPrintBatchDTO create() throws PersistenceConfigException {
    // impl is declared outside the try so the catch blocks can name the class. Both caught
    // exceptions come only from newInstance, so impl is set by then.
    Class impl = null;
    try {
      impl = DTOHome.getInstance().getClass(SelPrintBatchDTO.class);
      // Class.newInstance calls the no-argument constructor and passes any exception that
      // constructor throws straight through, not caught here. The result must be a
      // SelPrintBatchDTO or the cast throws ClassCastException.
      return (SelPrintBatchDTO)impl.newInstance();
    } catch (InstantiationException ie) {
      log.fatal("Could not instantiate " + impl.getName(), ie);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
    } catch (IllegalAccessException iae) {
      log.fatal("Could not instantiate " + impl.getName(), iae);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
    }
  }

}
