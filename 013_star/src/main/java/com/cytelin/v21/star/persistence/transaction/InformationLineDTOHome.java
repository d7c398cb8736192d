/*
 * Builds InformationLineDTO objects through the shared DTOHome registry, where the DTO class can
 * be mapped to an extension class; setExtension changes that mapping, getExtension reads it back,
 * and create instantiates whichever class the registry returns for InformationLineDTO.
 */
package com.cytelin.v21.star.persistence.transaction;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * InformationLine DTO Home.
 */
public class InformationLineDTOHome {
	/**
	 * Used only by create, to record instantiation failures before they are rethrown.
	 */
	private static ILog log = LogFactory.getLog(InformationLineDTOHome.class);

	/**
	 * Retrieve the extension.
	 *
	 * @return Class
	 */
	public static Class getExtension() {
		return DTOHome.getInstance().getExtension(InformationLineDTO.class);
	}

	/**
	 * Set the extension.
	 *
	 * @param extension Class
	 */
	public static void setExtension(Class extension) {
		DTOHome.getInstance().setExtension(InformationLineDTO.class, extension);
	}

	/**
	 * Create a new InformationLine DTO
	 *
	 * @return InformationLineDTO
	 * @throws PersistenceConfigException PersistenceConfigException
	 */
	public static InformationLineDTO create() throws PersistenceConfigException {
		Class impl = null;
		try {
			impl = DTOHome.getInstance().getClass(InformationLineDTO.class);
			// Reflective creation through the no-argument constructor; each failure is logged as
			// fatal and rethrown wrapped in PersistenceConfigException.
			return (InformationLineDTO) impl.newInstance();
		} catch (java.lang.InstantiationException ie) {
			log.fatal("Could not instantiate " + impl.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
		} catch (java.lang.IllegalAccessException iae) {
			log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
		}
	}
}
