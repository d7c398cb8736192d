/*
 * Lets the DTOHome registry hold a replacement class for TaxLegVarianceDTO, and creates new DTOs
 * from whichever class the registry returns for it. create builds that class reflectively through
 * its no-argument constructor. If instantiation or access fails, it writes a fatal log entry and
 * throws PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.taxlegvariance;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class TaxLegVarianceDTOHome {

	private static ILog log = LogFactory.getLog(TaxLegVarianceDTOHome.class);

	public static Class getExtension()
  {
  return DTOHome.getInstance().getExtension(TaxLegVarianceDTO.class);
  }

	public static void setExtension(Class extension)
  {
	  DTOHome.getInstance().setExtension(TaxLegVarianceDTO.class, extension);
  }

	public static TaxLegVarianceDTO create() throws PersistenceConfigException
  {
	  Class impl = null;

	  try
	  {
		  impl = DTOHome.getInstance().getClass(TaxLegVarianceDTO.class);
		  // Class.newInstance passes on a checked exception thrown by the constructor, such as
		  // BOException, without wrapping it, so the catches below do not see it.
		  return (TaxLegVarianceDTO) impl.newInstance();
	  }
	  catch (InstantiationException ie)
    {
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
