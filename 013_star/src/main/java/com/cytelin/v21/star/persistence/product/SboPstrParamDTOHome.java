/*
 * Builds SboPstrParamDTO instances through the DTOHome registry, which can map the DTO class to an
 * extension class. getExtension and setExtension read and replace that mapping, so create produces
 * whatever class is registered at the time of the call.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class SboPstrParamDTOHome {

	private static ILog log = LogFactory.getLog(SboPstrParamDTOHome.class);

	public static Class getExtension() {
		return DTOHome.getInstance().getExtension(SboPstrParamDTO.class);
	}

	public static void setExtension(Class extension) {
		DTOHome.getInstance().setExtension(SboPstrParamDTO.class, extension);
	}

    /**
     * Asks DTOHome for the class registered for SboPstrParamDTO and calls its no-argument
     * constructor. Instantiation or access failures are logged as fatal and rethrown as
     * PersistenceConfigException, with the original exception attached.
     */
    public static SboPstrParamDTO create() throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException {
       Class impl = null;
        try {

           impl = DTOHome.getInstance().getClass(SboPstrParamDTO.class);

		   // The registered class must be SboPstrParamDTO or a subclass; anything else fails this
		   // cast.
		   return (SboPstrParamDTO) impl.newInstance();

		} catch (InstantiationException ie) {

			log.fatal("Could not instantiate " + impl.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);

		} catch (IllegalAccessException iae) {

			log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
		}

    }

}
