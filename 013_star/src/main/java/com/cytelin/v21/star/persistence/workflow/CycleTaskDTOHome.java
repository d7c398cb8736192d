/*
 * Creates CycleTaskDTO instances through the shared DTOHome instance, which also holds the
 * extension class recorded for CycleTaskDTO. create asks DTOHome for the class to build and calls
 * its no-argument constructor. Instantiation failures are logged as fatal and rethrown as
 * PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.workflow;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class CycleTaskDTOHome
{
	private static ILog log = LogFactory.getLog(CycleTaskDTOHome.class);

	public static Class getExtension()
	{
		return DTOHome.getInstance().getExtension(CycleTaskDTO.class);
	}

	public static void setExtension(Class extension)
	{
		DTOHome.getInstance().setExtension(CycleTaskDTO.class, extension);
	}

	public static CycleTaskDTO create() throws PersistenceConfigException
	{
		Class impl = null;

		try
		{
			impl = DTOHome.getInstance().getClass(CycleTaskDTO.class);
			// The cast requires the class from DTOHome to be CycleTaskDTO or a subclass of it.
			return (CycleTaskDTO) impl.newInstance();
		}
		catch (InstantiationException ie)
		{
			// impl is already assigned when newInstance throws, so getName here does not run on
			// null.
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
