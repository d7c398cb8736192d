package com.cytelin.v21.star.persistence.deliverynote;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Provides a home for creating instances of DeliveryNoteLineLinkDTO.
 */
public class DeliveryNoteLineLinkDTOHome {
	/**
	 * Used only to log a failed instantiation before it is rethrown.
	 */
	private static ILog log = LogFactory.getLog(DeliveryNoteLineLinkDTOHome.class);

	/**
	 * Gets the current extension for DeliveryNoteLineLinkDTO
	 * 
	 * @return the class current extension of DeliveryNoteLineLinkDTO
	 */
	public static Class getExtension() {
		DTOHome home = DTOHome.getInstance();
		return home.getExtension(DeliveryNoteLineLinkDTO.class);
	}

	/**
	 * Sets a new extension for DeliveryNoteLineLinkDTO
	 * 
	 * @param extension
	 *            the new extension class for DeliveryNoteLineLinkDTO
	 */
	public static void setExtension(Class extension) {
		DTOHome home = DTOHome.getInstance();
		home.setExtension(DeliveryNoteLineLinkDTO.class, extension);
	}

	/**
	 * Creates an instance of DeliveryNoteLineLinkDTO
	 * 
	 * @return an instance of DeliveryNoteLineLinkDTO
	 * @throws PersistenceConfigException
	 *             on failure
	 */
	public static DeliveryNoteLineLinkDTO create() throws PersistenceConfigException {
		Class impl = null;

		try {
			DTOHome home = DTOHome.getInstance();
			// impl is set before newInstance runs, so the catch blocks can always name the class.
			impl = home.getClass(DeliveryNoteLineLinkDTO.class);
			// The returned class needs an accessible no-argument constructor; the package-private
			// base constructor works because this home is in the same package.
			return (DeliveryNoteLineLinkDTO) impl.newInstance();
		} catch (InstantiationException ie) {
			log.fatal("Could not instantiate " + impl.getName(), ie);
			// Both reflection failures are wrapped in PersistenceConfigException with the original
			// cause kept.
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
		} catch (IllegalAccessException iae) {
			log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
		}
	}

}
