/*
 * Creates CurrentProductGroupDTO objects by reflection. create instantiates whichever class
 * DTOHome.getClass resolves for CurrentProductGroupDTO.class, the same key that setExtension
 * writes and getExtension reads.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home for creating CurrentProductGroupDTO value objects.
 */
public class CurrentProductGroupDTOHome {
	private static ILog log = LogFactory.getLog(CurrentProductGroupDTOHome.class);

	public static Class getExtension() {
		return DTOHome.getInstance().getExtension(CurrentProductGroupDTO.class);
	}

	public static void setExtension(Class extension) {
		DTOHome.getInstance().setExtension(CurrentProductGroupDTO.class, extension);
	}

	public static CurrentProductGroupDTO create()
			throws PersistenceConfigException {

		Class impl = null;

		try {
			impl = DTOHome.getInstance().getClass(CurrentProductGroupDTO.class);
			// newInstance needs a no-argument constructor the caller can reach; the DTO's
			// constructor is package-private, which this package can call. Each reflective failure
			// is logged as fatal and rethrown as PersistenceConfigException. impl is already set
			// when that happens, because only newInstance throws these.
			return (CurrentProductGroupDTO) impl.newInstance();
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
