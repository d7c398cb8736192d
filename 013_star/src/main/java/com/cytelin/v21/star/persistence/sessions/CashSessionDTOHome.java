package com.cytelin.v21.star.persistence.sessions;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static factory and extension registry access for CashSessionDTO, keyed in DTOHome by
 * CashSessionDTO.class.
 */
public class CashSessionDTOHome 
{
  /**
   * Use common log
   */
  private static ILog log = LogFactory.getLog(CashSessionDTOHome.class);

	  /**
	   * Get the current extension in use for this DTO
	   * @return the extension class
	   */
	public static Class getExtension() {
		// Returns whatever class DTOHome holds for CashSessionDTO.class.
		return DTOHome.getInstance().getExtension(CashSessionDTO.class);
	  }
	  
	  /**
	   * Set the extension for this DTO
	   * @param extension Class that extends the definition for this DTO
	   */
	public static void setExtension(Class extension) {
		// The registered class is what create instantiates. It must extend CashSessionDTO, or the
		// cast in create fails.
		DTOHome.getInstance().setExtension(CashSessionDTO.class,extension);
	  } 

	  /**
	   * Create a new instance of the DTO
	   * @return a new DTO instance
	   * @throws PersistenceConfigException If a problem occurs obtaining the required class
	   */
	public static CashSessionDTO create() 
		throws PersistenceConfigException 
	{
	    Class impl = null;
	
	    try
	    {
	      // Instantiates through the no-argument constructor of the mapped class. A
	      // ClassCastException from an incompatible class is not caught here.
	      impl = DTOHome.getInstance().getClass(CashSessionDTO.class);
	      return (CashSessionDTO) impl.newInstance();
	    }
	    catch (InstantiationException ie) 
		{
	      // Both reflective failures are logged as fatal and rethrown as
	      // PersistenceConfigException with the original cause.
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
