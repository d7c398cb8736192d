package com.cytelin.v21.star.persistence.role;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home class for creating RoleDTO instances.
 */
public class RoleDTOHome {

	// Constants ---------------------------------------------------------

	/** Logger. */
	private static ILog log = LogFactory.getLog(RoleDTOHome.class);

	// Static Methods ----------------------------------------------------

	/**
	 * Looks up and returns the extension that is being used in place of the default.
	 * @return The interface that has been used to extend the default DTO class.
	 */
	public static Class getExtension() {
        return DTOHome.getInstance().getExtension(RoleDTO.class);

	}

	/**
	 * Sets the extension that is being used in place of the default.
	 * @param extension The interface that has been used to extend the DTO.
	 */
	public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(RoleDTO.class, extension);

	}

	/**
	 * Creates an instance of the RoleDTO class.
	 * @return The new instance.
	 * @throws PersistenceConfigException If the framework is not configured correctly and causing a problem.
	 */
	public static RoleDTO create() throws PersistenceConfigException {

		// Instantiate the entity and return.
		Class   impl = null;
        try {

            // DTOHome picks the class, which may be an extension of RoleDTO. The RoleDTO
            // constructor is package-private, so a class outside this package needs its own
            // accessible no-argument constructor, or newInstance fails.
            impl = DTOHome.getInstance().getClass(RoleDTO.class);
			return (RoleDTO) impl.newInstance();

		} catch (InstantiationException ie) {
			// Each failure is logged as fatal and then wrapped in PersistenceConfigException with
			// the original cause kept, so configuration errors surface as one checked type.
			log.fatal("Could not instantiate " + impl.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
		} catch (IllegalAccessException iae) {
			log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
		}

	}

}
