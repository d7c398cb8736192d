package com.cytelin.v21.star.persistence.reprinttickets;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home class for creating ReprintTicketsDTO instances.
 */
public class ReprintTicketsDTOHome {

	// Constants ---------------------------------------------------------

	/** Logger. */
	private static ILog log = LogFactory.getLog(ReprintTicketsDTOHome.class);

	// Static Methods ----------------------------------------------------

	/**
	 * Looks up and returns the extension that is being used in place of the default.
	 * @return The interface that has been used to extend the default DTO class.
	 */
	public static Class getExtension() {
        return DTOHome.getInstance().getExtension(ReprintTicketsDTO.class);

	}

	/**
	 * Sets the extension that is being used in place of the default.
	 * @param extension The interface that has been used to extend the DTO.
	 */
	public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(ReprintTicketsDTO.class, extension);

	}

	/**
	 * Creates an instance of the ReprintTicketsDTO class.
	 * @return The new instance.
	 * @throws PersistenceConfigException If the framework is not configured correctly and causing a problem.
	 */
	public static ReprintTicketsDTO create() throws PersistenceConfigException {

		// Instantiate the entity and return.
		Class   impl = null;
        try {

            // The class comes from DTOHome rather than being named here, so a registered extension
            // can be built in place of ReprintTicketsDTO. Class.newInstance needs an accessible
            // no-argument constructor. An abstract class gives InstantiationException, and an
            // inaccessible constructor gives IllegalAccessException.
            impl = DTOHome.getInstance().getClass(ReprintTicketsDTO.class);
			return (ReprintTicketsDTO) impl.newInstance();

		} catch (InstantiationException ie) {
			// Both failures are logged as fatal and rethrown as PersistenceConfigException with
			// the cause kept, so callers handle one checked type.
			log.fatal("Could not instantiate " + impl.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
		} catch (IllegalAccessException iae) {
			log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
		}

	}

}
