package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * CentralPromotionsUpdateReport02DTO factory.
 */

public class CentralPromotionsUpdateReport02DTOHome
{

  /**
   * Logger for this class
   */
  private static ILog log = LogFactory.getLog (CentralPromotionsUpdateReport02DTOHome.class);

  /**
   * Returns the implementation class to be used by the Dto Home.
   *
   * @return Class
   */
  public static Class getExtension ()
  {
    // Returns the class registered for CentralPromotionsUpdateReport02DTO through setExtension.
    return DTOHome.getInstance ().getExtension (CentralPromotionsUpdateReport02DTO.class);
  }


  /**
   * Method used to register the implementation class to be used by the Dto Home.
   *
   * @param extension
   */
  public static void setExtension (Class extension)
  {
    // create casts instances of this class to CentralPromotionsUpdateReport02DTO and builds them
    // with a no-argument constructor.
    DTOHome.getInstance ().setExtension (CentralPromotionsUpdateReport02DTO.class, extension);
  }


  /**
   * Method used to return an instance of the DTO.
   *
   * @return CentralPromotionsUpdateReport02DTO
   * @throws PersistenceConfigException
   */
  public static CentralPromotionsUpdateReport02DTO create () throws PersistenceConfigException
  {
    Class impl = null;
    try
    {
      // impl is assigned before newInstance, so the handlers can name the class that failed.
      impl = DTOHome.getInstance ().getClass (CentralPromotionsUpdateReport02DTO.class);
      // Class.newInstance passes on exceptions thrown by the constructor unwrapped, including its
      // checked BOException.
      return (CentralPromotionsUpdateReport02DTO) impl.newInstance ();
    } catch (InstantiationException ie)
    {
      // The failure is logged as fatal, then rethrown with the original exception as cause.
      log.fatal ("Could not instantiate " + impl.getName (), ie);
      throw new PersistenceConfigException ("Could not instantiate " + impl.getName (), ie);
    } catch (IllegalAccessException iae)
    {
      log.fatal ("Could not instantiate " + impl.getName (), iae);
      throw new PersistenceConfigException ("Could not instantiate " + impl.getName (), iae);
    }
  }

}
