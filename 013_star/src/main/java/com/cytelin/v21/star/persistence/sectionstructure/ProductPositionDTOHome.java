/*
 * Reads and registers the extension class for ProductPositionDTO in the shared DTOHome, and builds
 * new DTOs reflectively from the class DTOHome returns, turning reflection failures into a logged
 * PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.sectionstructure;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * This is a "Home" class for ProductPositionDTO. Use this class to instantiate ProductPositionDTOs.
 */
public class ProductPositionDTOHome {
	/**
	 * Shared by all calls to create, and used only to log instantiation failures as fatal before
	 * they are rethrown.
	 */
	private static ILog log = LogFactory.getLog(ProductPositionDTOHome.class);

	public static Class getExtension() {
		return DTOHome.getInstance().getExtension(ProductPositionDTO.class);
	}

	public static void setExtension(Class extension) {
		DTOHome.getInstance().setExtension(ProductPositionDTO.class, extension);
	}

	public static ProductPositionDTO create() throws PersistenceConfigException {
		// Declared outside the try so the catch blocks can put the class name in their messages.
		Class impl = null;

		try {
			impl = DTOHome.getInstance().getClass(ProductPositionDTO.class);
			return (ProductPositionDTO) impl.newInstance();
		} catch (InstantiationException ie) {
			log.fatal("Could not instantiate " + impl.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
		} catch (IllegalAccessException iae) {
			log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
		}
	}
}
