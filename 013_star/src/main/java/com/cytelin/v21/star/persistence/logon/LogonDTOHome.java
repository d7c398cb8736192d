package com.cytelin.v21.star.persistence.logon;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Factory for LogonDTO. The class to build is looked up in DTOHome under LogonDTO.class, so a
 * registered extension replaces the built-in DTO.
 */
public class LogonDTOHome
{
	private static ILog log = LogFactory.getLog(LogonDTOHome.class);
	
	/**
	 * Return the extension class registered for LogonDTO
	 * @return Class
	 */
	public static Class getExtension()
	{
		return DTOHome.getInstance().getExtension(LogonDTO.class);
	}
	/**
	 * Set the extension class
	 * @param extension Class
	 */
	public static void setExtension(Class extension)
	{
		DTOHome.getInstance().setExtension(LogonDTO.class, extension);
	}
	/**
	 * Creates and returns instance of DTO specified by extension (or 
	 * built-in DTO if no extension) 
	 * @return DTO for LogonDTO
	 * @throws PersistenceConfigException
	 */

	public static LogonDTO create() throws PersistenceConfigException
	{
		Class impl = null;
		try
		{
			impl = DTOHome.getInstance().getClass(LogonDTO.class);
			// Needs a no-argument constructor this class can reach, so an extension outside this
			// package must make it public.
			return (LogonDTO)impl.newInstance();
		}
		catch (InstantiationException ie)
		{
			// Both failures are logged as fatal and rethrown with the cause kept.
			log.fatal("Could not instantiate "+impl.getName(),ie);
			throw new PersistenceConfigException("Could not instantiate "+impl.getName(), ie);
		}
		catch (IllegalAccessException iae)
		{
			log.fatal("Could not instantiate "+impl.getName(),iae);
			throw new PersistenceConfigException("Could not instantiate "+impl.getName(), iae);
		}				
	}
	
}
