package com.cytelin.v21.star.persistence.reasons;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
* This class provides access to create <code>ReasonTypeDTO</code><BR>
*/
public class ReasonTypeDTOHome
{
  /**
  * The log.
  */
  private static ILog log = LogFactory.getLog(ReasonTypeDTOHome.class);


  /**
  * Retrieve the extension class for this DTO.
  */
  public static Class getExtension()
  {
    // Extensions are registered under ReasonTypeDTO.class, the same key that create() looks up.
    return DTOHome.getInstance().getExtension(ReasonTypeDTO.class);
  }
  
  /**
  * Set the extension class for this DTO.
  */
  public static void setExtension(Class extension)
  {
    DTOHome.getInstance().setExtension(ReasonTypeDTO.class, extension);
  }


  /**
  * Create an instance of the Reason Type DTO
  */
  public static ReasonTypeDTO create()
    throws PersistenceConfigException
  {
    Class impl = null;

    try
    {
      impl = DTOHome.getInstance().getClass(ReasonTypeDTO.class);
      // The class may be an extension set through setExtension. It must be a ReasonTypeDTO subtype
      // with an accessible no-argument constructor, or newInstance or the cast fails. A failed
      // cast is not wrapped.
      return (ReasonTypeDTO)impl.newInstance();
    }
    catch (InstantiationException ie)
    {
      // Both failures are logged as fatal and rethrown as PersistenceConfigException, with the
      // cause kept.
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
