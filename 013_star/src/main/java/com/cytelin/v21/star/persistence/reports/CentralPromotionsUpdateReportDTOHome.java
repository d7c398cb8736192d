/*
 * Creates instances of the report DTO and records an alternative class for it, all through the
 * shared DTOHome singleton keyed by the DTO's class. create asks DTOHome which class to build and
 * instantiates it reflectively with its no-argument constructor; the two reflection failures are
 * logged as fatal and rethrown as PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class CentralPromotionsUpdateReportDTOHome {

	private static ILog log = LogFactory.getLog(CentralPromotionsUpdateReportDTOHome.class);

	/**
	 * Returns the extension class registered for CentralPromotionsUpdateReportDTO.
	 */
	public static java.lang.Class getExtension() {
		return DTOHome.getInstance().getExtension(CentralPromotionsUpdateReportDTO.class);
	}

	/**
	 * Registers the extension class for CentralPromotionsUpdateReportDTO.
	 */
	public static void setExtension(java.lang.Class extension) {
		DTOHome.getInstance().setExtension(CentralPromotionsUpdateReportDTO.class, extension);
	}


	/**
	 * Return a new instance of the implementation class configured for CentralPromotionsUpdateReportDTO.
	 */
	public static CentralPromotionsUpdateReportDTO create() throws PersistenceConfigException {
		// Declared outside the try so both catch blocks can name the class that failed.
		java.lang.Class impl = null;

		try {
			impl = DTOHome.getInstance().getClass(CentralPromotionsUpdateReportDTO.class);
			// The cast succeeds only if the configured class is the DTO or a subclass of it.
			return (CentralPromotionsUpdateReportDTO) impl.newInstance();
		} catch (InstantiationException ie) {
			log.fatal("Could not instantiate " + impl.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
		}
		catch (IllegalAccessException iae) {
			log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
		}
	}
}
