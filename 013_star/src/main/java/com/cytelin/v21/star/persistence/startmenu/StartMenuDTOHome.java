package com.cytelin.v21.star.persistence.startmenu;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * A factory for creating StartMenuDTO objects.
 */
public class StartMenuDTOHome {

	private static ILog log = LogFactory.getLog(StartMenuDTOHome.class);

	/**
	 * Returns the extension class that this factory will return.
	 *
	 * @return The extension Class.
	 */
	public static Class getExtension() {
		return DTOHome.getInstance().getExtension(StartMenuDTO.class);
	}

	/**
	 * Sets the extension class to create instances of
	 *
	 * @param extension The extension Class.
	 */
	public static void setExtension(Class extension) {
		DTOHome.getInstance().setExtension(StartMenuDTO.class, extension);
	}

	/**
	 * Creates a new instance of StartMenuDTO.
	 *
	 * @return a new instance of a StartMenuDTO implementation
	 * @exception PersistenceConfigException if the class does not exist
	 */
	public static StartMenuDTO create()
	throws PersistenceConfigException
	{
		// impl is declared outside the try so the catch blocks can name the class.
		Class impl = null;
		try {
			impl = DTOHome.getInstance().getClass(StartMenuDTO.class);
			// Class.newInstance needs an accessible no-argument constructor. The package-private
			// StartMenuDTO constructor is reachable because this factory is in the same package.
			return (StartMenuDTO)impl.newInstance();
		}
		catch (InstantiationException ie) {
			// Both reflection failures are logged as fatal and rethrown with their cause as
			// PersistenceConfigException.
			log.fatal("Could not instantiate " + impl.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
		}
		catch (IllegalAccessException iae) {
			log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
		}
	}
}
