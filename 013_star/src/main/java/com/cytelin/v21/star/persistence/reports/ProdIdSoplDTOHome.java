/*
 * Creates ProdIdSoplDTO objects through the shared DTOHome registry, which can map the class to a
 * configured extension. create resolves the class, builds it reflectively, and logs any reflection
 * failure before rethrowing it as PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class ProdIdSoplDTOHome {

    private static ILog log =
            LogFactory.getLog(ProdIdSoplDTOHome.class);

	/**
	* Returns the extension of class com.cytelin.v21.star.persistence.reports.ProdIdSoplDTO,
	* null if not defined.
	*/
    public static Class getExtension() {
		// Reads the mapping stored under the ProdIdSoplDTO.class key.
		return DTOHome.getInstance().getExtension(ProdIdSoplDTO.class);
    }

    /**
	* Sets the extension of class com.cytelin.v21.star.persistence.reports.ProdIdSoplDTO.
	*/
    public static void setExtension(Class extension) {
		DTOHome.getInstance().setExtension(ProdIdSoplDTO.class, extension);
	}

	/**
	* Returns a new instance of the class configured for com.cytelin.v21.star.persistence.reports.ProdIdSoplDTO.
	*/
    public static ProdIdSoplDTO create()
            throws PersistenceConfigException {
		// Kept outside the try block so the catch blocks can use the class name in their messages.
		Class impl = null;
		try {
			impl = DTOHome.getInstance().getClass(ProdIdSoplDTO.class);
            // The cast assumes the resolved class is ProdIdSoplDTO or a subclass of it. Access or
            // instantiation errors from newInstance are caught below and logged as fatal.
            return (ProdIdSoplDTO) impl.newInstance();
		} catch (InstantiationException ie) {
			log.fatal("Could not instantiate "+impl.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate "+impl.getName(), ie);
		} catch (IllegalAccessException iae) {
			log.fatal("Could not instantiate "+impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate "+impl.getName(), iae);
		}
    }

}
