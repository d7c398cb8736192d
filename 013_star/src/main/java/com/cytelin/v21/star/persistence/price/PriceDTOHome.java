/*
 * Static factory for PriceDTO: getExtension and setExtension read and record a class in the shared
 * DTOHome registry under the PriceDTO key, and create asks DTOHome which class to build and
 * instantiates it reflectively.
 */
package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PriceDTOHome {

	private static ILog log = LogFactory.getLog(PriceDTOHome.class);

	public static Class getExtension() {
		return DTOHome.getInstance().getExtension(PriceDTO.class);
	}

	public static void setExtension(Class extension) {
		DTOHome.getInstance().setExtension(PriceDTO.class, extension);
	}

	public static PriceDTO create() throws PersistenceConfigException {

		Class impl = null;
		try {
			impl = (Class) DTOHome.getInstance().getClass(PriceDTO.class);
			// Class.newInstance needs a no-arg constructor reachable from here, and the cast
			// throws ClassCastException if DTOHome returns a class that is not a PriceDTO.
			return (PriceDTO) impl.newInstance();
		} catch (InstantiationException ie) {
			log.fatal("Could not instantiate " + impl.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
		} catch (IllegalAccessException iae) {
			log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
		}
	}

}
