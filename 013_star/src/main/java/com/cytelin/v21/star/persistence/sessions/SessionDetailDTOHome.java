package com.cytelin.v21.star.persistence.sessions;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * DTO Home for SessionDetailDTO entity.
 *
 */
public class SessionDetailDTOHome {

	private static ILog log = LogFactory.getLog(SessionDetailDTOHome.class);
	/**
	 * Returns the current extension being used
	 *
	 * @return The DTO implementation being used
	 */
	public static Class getExtension() {
		return DTOHome.getInstance().getExtension(SessionDetailDTO.class);
	}

	/**
	 * Sets the DTO implementation to be used.
	 *
	 * @param extension The DTO implementation to be used
	 */
	public static void setExtension(Class extension) {
		DTOHome.getInstance().setExtension(SessionDetailDTO.class, extension);
	}

	/**
	 * Creates a new DTO
	 *
	 * @return New instance of implementation of {@link SessionDetailDTO DTO}
	 */
	public static SessionDetailDTO create()
			throws PersistenceConfigException {

		// Declared outside the try so the catch blocks can name the class that failed.
		Class impl = null;
		try {
			// The registered class must extend SessionDetailDTO, or the cast below throws
			// ClassCastException.
			impl = DTOHome.getInstance().getClass(SessionDetailDTO.class);
			// Needs a no-arg constructor accessible to this class. An abstract class gives
			// InstantiationException, and an inaccessible constructor gives
			// IllegalAccessException. Both are logged as fatal and rethrown as
			// PersistenceConfigException. An exception thrown by the constructor itself, such as
			// BOException, passes through unwrapped.
			return (SessionDetailDTO) impl.newInstance();
		}
		catch (InstantiationException ie) {
			log.fatal("Could not instantiate " + impl.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
		}
		catch (IllegalAccessException iae) {
			log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
		}
	}


}
