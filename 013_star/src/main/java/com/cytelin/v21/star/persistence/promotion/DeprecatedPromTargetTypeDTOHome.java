/*
 * Creates DeprecatedPromTargetTypeDTO instances through the shared DTOHome registry. setExtension
 * registers a class for this DTO type and getExtension reads it back. create instantiates whatever
 * class DTOHome.getClass returns, using its no-argument constructor. Reflection failures are
 * logged as fatal and rethrown as PersistenceConfigException naming the class.
 */
package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Factory class for DTOs
 */
public class DeprecatedPromTargetTypeDTOHome
{
	private static ILog log = LogFactory.getLog(DeprecatedPromTargetTypeDTOHome.class);

//  ---------- DTO Retrieval ----------

	public static Class getExtension()
	{
		return DTOHome.getInstance().getExtension(DeprecatedPromTargetTypeDTO.class);
	}

	public static void setExtension(Class extension)
	{
		DTOHome.getInstance().setExtension(DeprecatedPromTargetTypeDTO.class, extension);
	}

	public static DeprecatedPromTargetTypeDTO create() throws PersistenceConfigException
	{
		Class impl = null;

		try
		{
			impl = DTOHome.getInstance().getClass(DeprecatedPromTargetTypeDTO.class);

			// Class.newInstance needs a no-argument constructor accessible from here. The cast
			// fails if the returned class is not a DeprecatedPromTargetTypeDTO.
			return (DeprecatedPromTargetTypeDTO)impl.newInstance();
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
