/*
 * Creates price band objects from the class that the shared DTOHome registry returns for
 * PriceBandDTO. setExtension writes the registry's extension entry for it and getExtension reads
 * it back. create turns reflection failures into a PersistenceConfigException that is logged at
 * fatal level.
 */
package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PriceBandDTOHome  {

// ------------------------------ FIELDS ------------------------------

	private static ILog log = LogFactory.getLog(PriceBandDTOHome.class);

// ------------------------ STATIC METHODS ------------------------

	public static Class getExtension() {
		return DTOHome.getInstance().getExtension(PriceBandDTO.class);
	}

	public static void setExtension(Class extension) {
		DTOHome.getInstance().setExtension(PriceBandDTO.class, extension);
	}

	public static PriceBandDTO create() throws PersistenceConfigException {
		Class impl = null;
		try {
			impl = DTOHome.getInstance().getClass(PriceBandDTO.class);
			// newInstance calls the no-argument constructor, so the returned class needs one that
			// this class can access. The cast throws ClassCastException if that class is not a
			// PriceBandDTO, and that exception is not caught here.
			return (PriceBandDTO) impl.newInstance();
		} catch (InstantiationException ie) {
			log.fatal("Could not instantiate " + impl.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
		} catch (IllegalAccessException iae) {
			log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);

		}
	}
}
