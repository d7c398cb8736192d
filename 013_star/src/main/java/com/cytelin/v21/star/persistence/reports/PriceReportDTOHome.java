/*
 * Creates PriceReportDTO objects through the shared DTOHome registry, which maps PriceReportDTO to
 * an extension class. create asks the registry which class to use, builds it reflectively, and
 * turns a reflection failure into a logged PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PriceReportDTOHome {

    /**
     * Used only by create, to log the reflection failures before they are rethrown.
     */
    private static ILog log =
            LogFactory.getLog(PriceReportDTOHome.class);

	/**
	* Returns the extension of class com.cytelin.v21.star.persistence.reports.PriceReportDTO,
	* null if not defined.
	*/
    public static Class getExtension() {
		// Delegates the lookup to the DTOHome singleton, keyed by PriceReportDTO.class.
		return DTOHome.getInstance().getExtension(PriceReportDTO.class);
    }

    /**
	* Sets the extension of class com.cytelin.v21.star.persistence.reports.PriceReportDTO.
	*/
    public static void setExtension(Class extension) {
		// Registers the extension under the same key that getExtension and create use, so later
		// create calls can pick it up.
		DTOHome.getInstance().setExtension(PriceReportDTO.class, extension);
	}

	/**
	* Returns a new instance of the class configured for com.cytelin.v21.star.persistence.reports.PriceReportDTO.
	*/
    public static PriceReportDTO create()
            throws PersistenceConfigException {
		// Declared outside the try block so that both catch blocks can name the class in their
		// messages.
		Class impl = null;
		try {
			impl = DTOHome.getInstance().getClass(PriceReportDTO.class);
            // Class.newInstance runs the no-argument constructor. If that constructor is not
            // accessible from this class, the call fails with IllegalAccessException, and if the
            // class cannot be instantiated it fails with InstantiationException. Either case is
            // logged as fatal and rethrown as PersistenceConfigException.
            return (PriceReportDTO) impl.newInstance();
		} catch (InstantiationException ie) {
			log.fatal("Could not instantiate "+impl.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate "+impl.getName(), ie);
		} catch (IllegalAccessException iae) {
			log.fatal("Could not instantiate "+impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate "+impl.getName(), iae);
		}
    }

}
