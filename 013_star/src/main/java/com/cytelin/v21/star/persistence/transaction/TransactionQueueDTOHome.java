package com.cytelin.v21.star.persistence.transaction;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Factory for <code>TransactionQueueDTO</code> instances.
 */
public class TransactionQueueDTOHome
{
  /**
   * logger
   */
  private static ILog log = LogFactory.getLog(TransactionQueueDTOHome.class);

  /**
   * Returns the extensions of this DTO
   *
   * @return the extension of the DTO
   */
  public static Class getExtension()
  {
    return DTOHome.getInstance().getExtension(TransactionQueueDTO.class);
  }

  /**
   * Sets the extension of this DTO
   *
   * @param extension - extension to be set
   */
  public static void setExtension(Class extension)
  {
    DTOHome.getInstance().setExtension(TransactionQueueDTO.class,extension);
  }

  /**
   * Creates a DTO
   *
   * @return the DTO
   * @exception PersistenceConfigException
   */
  public static TransactionQueueDTO create()
  throws PersistenceConfigException
  {
    Class impl = null;
    try
    {
      // The concrete class comes from DTOHome, so a registered extension is created in place of
      // the base DTO type. Whichever class it is needs an accessible no-argument constructor.
      impl = DTOHome.getInstance().getClass(TransactionQueueDTO.class);
      return (TransactionQueueDTO)impl.newInstance();
    }
    catch (InstantiationException ie)
    {
      // impl is never null here, because both caught exceptions come only from newInstance, which
      // runs after impl is assigned.
      log.fatal("Could not instantiate " + impl.getName(),ie);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(),ie);
    }
    catch (IllegalAccessException iae)
    {
      log.fatal("Could not instantiate " + impl.getName(),iae);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(),iae);
    }
  }

} // end TransactionQueueDTOHome
