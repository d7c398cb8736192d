package com.cytelin.v21.star.persistence.department;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 *
 * DTO Home class.
 *
 */

public class DepartmentDTOHome
{

	private static ILog log = LogFactory.getLog(DepartmentDTOHome.class);

	/**
	 * Return the extension class currently used for this DTO.
	 *
	 * @return extension Class
	 */
	public static Class getExtension()
	{
		return DTOHome.getInstance().getExtension(DepartmentDTO.class);
	}

	/**
	 * Set the extension class to use for this DTO.
	 *
	 * @param extension
	 *            extension Class
	 */
	public static void setExtension(Class extension)
	{
		DTOHome.getInstance().setExtension(DepartmentDTO.class, extension);
	}

	/**
	 * Create a new DTO instance
	 *
	 * @return an instance of <code>DepartmentDTO<code> or its extension
	 * @throws PersistenceConfigException exception
	 */
	public static DepartmentDTO create() throws PersistenceConfigException
	{
		// Declared outside the try so the catch blocks can name the class; it is always assigned
		// before newInstance can throw.
		Class impl = null;

		try
		{
			impl = DTOHome.getInstance().getClass(DepartmentDTO.class);
			// Needs a no-argument constructor accessible from here; a configured class that is not
			// a DepartmentDTO fails the cast with ClassCastException.
			return (DepartmentDTO) impl.newInstance();
		}
		catch (InstantiationException ie)
		{
			// Both reflection failures are logged as fatal and rethrown as
			// PersistenceConfigException with the cause kept.
			log.fatal("Could not instantiate " + impl.getName(), ie);
			throw new PersistenceConfigException(
					"Could not instantiate " + impl.getName(), ie);
		}
		catch (IllegalAccessException iae)
		{
			log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException(
					"Could not instantiate " + impl.getName(), iae);
		}
	}

}
