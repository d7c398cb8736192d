/*
 * Gives static access to the DTOHome registry entry for HotCardDTO. Callers can read or replace
 * the extension class, and create() instantiates the class that DTOHome resolves. Both reflection
 * failures are logged at fatal level and rethrown as PersistenceConfigException with the cause
 * attached.
 */
package com.cytelin.v21.star.persistence.cards;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class HotCardDTOHome
{
	private static ILog log = LogFactory.getLog(HotCardDTOHome.class);
	public static Class getExtension()
	{
		return DTOHome.getInstance().getExtension(HotCardDTO.class);
	}

	public static void setExtension(Class extension)
	{
		DTOHome.getInstance().setExtension(HotCardDTO.class, extension);
	}

	/**
	 * newInstance calls the resolved class's no-arg constructor. The cast assumes the registry
	 * maps HotCardDTO to that class itself or to a subclass.
	 */
	public static HotCardDTO create() throws PersistenceConfigException
	{
		Class impl = null;
		try
		{
			impl = DTOHome.getInstance().getClass(HotCardDTO.class);
			return (HotCardDTO) impl.newInstance();
		}
		catch (InstantiationException ie)
		{
			// The same message goes to the fatal log and into the thrown exception.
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
