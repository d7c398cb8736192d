package com.cytelin.v21.star.persistence.menu;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Factory class for MenuNode DTOs 
 */
public class MenuNodeDTOHome { 

	/**
	 * Logger
	 */
	private static ILog log = LogFactory.getLog(MenuNodeDTOHome.class);

	/**
	 * Get the implementation class for MenuNode.
	 */
	public static Class getExtension() {
		return DTOHome.getInstance().getExtension(MenuNodeDTO.class);
	}

	/**
	 * Set the implementation class for MenuNode.
	 */
	public static void setExtension(Class extension) {
		// This changes the registration in the shared DTOHome instance for every later caller.
		DTOHome.getInstance().setExtension(MenuNodeDTO.class, extension);
	}

	/**
	 * Creates an instance of the DTO implementation class for
	 * MenuNode 
	 */
	public static MenuNodeDTO create() throws PersistenceConfigException {
		Class impl = null;
		// newInstance needs an accessible no-arg constructor. A registered class that is not a
		// MenuNodeDTO fails the cast with an uncaught ClassCastException.
		try { impl = DTOHome.getInstance().getClass(MenuNodeDTO.class);
		return (MenuNodeDTO)impl.newInstance();
		} catch (InstantiationException ie) {
			// Both caught exceptions come from newInstance, so impl is already set here. They are
			// logged and wrapped so callers handle one checked type.
			log.fatal("Could not instantiate " + impl.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate " +  impl.getName(), ie);
		} catch (IllegalAccessException iae) {
			log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
		}
	}
}
