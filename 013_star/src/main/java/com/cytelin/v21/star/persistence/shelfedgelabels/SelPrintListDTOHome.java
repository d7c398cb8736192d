package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
* Home class creating SelPrintListDTO instances
*/
public class SelPrintListDTOHome {

  private static ILog log = LogFactory.getLog(SelPrintListDTOHome.class);

  /**
  * Gets the extension attached to the Data Transfer Object (event, entity and so on)
  *
  * @return   The extension attached to the Entity
  */
  public static Class getExtension() {
    return DTOHome.getInstance().getExtension(SelPrintListDTO.class);
  }

  /**
  * Sets the extension attached to the Data Transfer Object (event, entity and so on)
  *
  * @param   extension  Lets the new extension value
  */
  public static void setExtension(Class extension) {
    DTOHome.getInstance().setExtension(SelPrintListDTO.class, extension);
  }

  /**
  * Creates the persistency Data Transfer Object (entity/data) representing current Domain Object
  *
  * @return The SelPrintListDTO object
  *
  * @exception PersistenceConfigException Thrown if can not be created
  */
  public static SelPrintListDTO create() throws PersistenceConfigException {
    // impl is declared outside the try so the catch blocks can name the class. Both caught
    // exceptions come only from newInstance, so impl is set by then.
    Class impl = null;
    try {
      impl = DTOHome.getInstance().getClass(SelPrintListDTO.class);
      // Class.newInstance passes any exception the no-argument constructor throws straight
      // through, not caught here. The result must be a SelPrintListDTO or the cast throws
      // ClassCastException.
      return (SelPrintListDTO)impl.newInstance();
    } catch (InstantiationException ie) {
      log.fatal("Could not instantiate " + impl.getName(), ie);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
    } catch (IllegalAccessException iae) {
      log.fatal("Could not instantiate " + impl.getName(), iae);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
    }
  }

}
