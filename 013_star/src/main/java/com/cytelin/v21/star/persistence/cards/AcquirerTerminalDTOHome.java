/*
 * Builds AcquirerTerminalDTO instances by asking the DTOHome registry which class to use for the
 * AcquirerTerminalDTO key and calling that class's no-arg constructor reflectively. getExtension
 * and setExtension read and write the extension bound to the same key.
 */
package com.cytelin.v21.star.persistence.cards;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class AcquirerTerminalDTOHome
{
    /**
     * Shared by all calls to create, for reporting instantiation failures.
     */
    private static ILog log = LogFactory.getLog(AcquirerTerminalDTOHome.class);

	/**
	 * Returns the extension class bound to AcquirerTerminalDTO.
	 *
	 * @return the bound extension class
	 */
	public static Class getExtension()
	{
		return DTOHome.getInstance().getExtension(AcquirerTerminalDTO.class);
	}

	/**
	 * Sets the extension class bound to AcquirerTerminalDTO.
	 *
	 * @param extension
	 */
	public static void setExtension(Class extension)
	{
		DTOHome.getInstance().setExtension(AcquirerTerminalDTO.class, extension);
	}

	public static AcquirerTerminalDTO create() throws PersistenceConfigException
	{
        // Declared outside the try so both catch blocks can name the class that failed.
        Class impl = null;
		try  {
                 impl = DTOHome.getInstance().getClass(AcquirerTerminalDTO.class);
                 return (AcquirerTerminalDTO) impl.newInstance();
		     }
        catch (InstantiationException ie)
             {
                  // Reflection failures are logged as fatal and rethrown wrapped in
                  // PersistenceConfigException, keeping the original exception as the cause.
                  log.fatal("Could not instantiate " + impl.getName(), ie);
                  throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
		     }
		catch (java.lang.IllegalAccessException iae)
		     {
                  log.fatal("Could not instantiate " + impl.getName(), iae);
                  throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
		     }
	}
}
