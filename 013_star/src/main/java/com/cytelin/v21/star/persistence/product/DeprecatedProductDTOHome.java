/*
 * Creates DeprecatedProductDTO objects by reflection, instantiating the class that
 * DTOHome.getClass resolves for DeprecatedProductDTO.class, the same key that setExtension writes
 * and getExtension reads.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home for creating DeprecatedProductDTO value objects.
 */
public class DeprecatedProductDTOHome {
	private static ILog log = LogFactory.getLog(DeprecatedProductDTOHome.class);

	public static Class getExtension() {
		return DTOHome.getInstance().getExtension(DeprecatedProductDTO.class);
	}

	public static void setExtension(Class extension) {
		DTOHome.getInstance().setExtension(DeprecatedProductDTO.class, extension);
	}

	public static DeprecatedProductDTO create()
			throws PersistenceConfigException {

		Class impl = null;

		try {
			impl = DTOHome.getInstance().getClass(DeprecatedProductDTO.class);
			// The resolved class needs a no-argument constructor reachable from here. Otherwise
			// the reflective exception is logged as fatal and rethrown as
			// PersistenceConfigException naming the class; impl is set by then, because only
			// newInstance throws these exceptions.
			return (DeprecatedProductDTO) impl.newInstance();
		}
		catch (InstantiationException ie) {
			log.fatal("Could not instantiate " + impl.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
		}
		catch (IllegalAccessException iae) {
			log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
		}
	}
}
