package com.cytelin.v21.star.persistence.applicationsubsystemparameter;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * The <code>ApplicationSubSystemParameterValueDTOHome</code>
 * is a home from which implementations of the ApplicationSubSystemParameterValue DTO
 * interface can be created.
 */
public class ApplicationSubSystemParameterValueDTOHome
{
	/**
	 * Used only to record instantiation failures before they are re-thrown.
	 */
	private static ILog log = LogFactory.getLog(ApplicationSubSystemParameterValueDTOHome.class);

	/**
	 * Return the current extension of the DTO class.
	 *
	 * @return the implementation class
	 */
	public static Class getExtension()
	{
		// Returns the class registered against the base DTO class, if any.
		return DTOHome.getInstance().getExtension(ApplicationSubSystemParameterValueDTO.class);
	}

	/**
	 * Set a class in the HOME to override the default one.
	 * The implementation will be used in all instances created through the home,
	 * until such time as the implementation is changed again.
	 * This will generally only be used for testing, or when an implementation class is specified
	 * through configuration.
	 *
	 * @param extension the class that extends the DTO
	 */
	public static void setExtension(Class extension)
	{
		// Lets a subclass stand in for the DTO in every later create() call.
		DTOHome.getInstance().setExtension(ApplicationSubSystemParameterValueDTO.class, extension);
	}

	/**
	 * Create an instance of an implementation of the DTO.
	 *
	 * @return An instance of the implementation
	 *
	 * @throws PersistenceConfigException thrown if there is a
	 *         problem instantiating the class
	 */
	public static ApplicationSubSystemParameterValueDTO create()
		      throws PersistenceConfigException
	{
		Class impl = null;
		try
		{
			// Resolves the configured (possibly extended) DTO class.
			impl = DTOHome.getInstance().getClass(ApplicationSubSystemParameterValueDTO.class);
			// Needs a no-argument constructor the home can reach. An abstract class or an
			// interface raises InstantiationException.
			return (ApplicationSubSystemParameterValueDTO) impl.newInstance();
		}
		catch (InstantiationException ie)
		{
			// Both failures are logged as fatal and re-thrown as PersistenceConfigException with
			// the cause attached.
			log.fatal("Could not instantiate "+impl.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate "+impl.getName(), ie);
		}
		catch (IllegalAccessException iae)
		{
			log.fatal("Could not instantiate "+impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate "+impl.getName(), iae);
		}
	}
}
