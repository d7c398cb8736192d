/*
 * Static factory for DeprecatedProductMetricDTO that leaves the choice of concrete class to the
 * shared DTOHome registry: setExtension registers a replacement class, getExtension reads it back,
 * and create instantiates whichever class the registry resolves.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class DeprecatedProductMetricDTOHome {
	private static ILog log = LogFactory
			.getLog(DeprecatedProductMetricDTOHome.class);

	public static Class getExtension() {
		return DTOHome.getInstance().getExtension(
				DeprecatedProductMetricDTO.class);
	}

	public static void setExtension(Class extension) {
		DTOHome.getInstance().setExtension(DeprecatedProductMetricDTO.class,
				extension);
	}

	/**
	 * Builds the object through its no-argument constructor with Class.newInstance. Both
	 * reflective failures are logged as fatal and rethrown as PersistenceConfigException, which
	 * carries the original cause.
	 */
	public static DeprecatedProductMetricDTO create() throws PersistenceConfigException {
		Class impl = null;
		try {
			impl = DTOHome.getInstance()
					.getClass(DeprecatedProductMetricDTO.class);
			return (DeprecatedProductMetricDTO) impl.newInstance();
		} catch (InstantiationException ie) {

			log.fatal("Could not instantiate " + impl.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(),
					ie);
		} catch (IllegalAccessException iae) {

			log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(),
					iae);
		}
	}
}
