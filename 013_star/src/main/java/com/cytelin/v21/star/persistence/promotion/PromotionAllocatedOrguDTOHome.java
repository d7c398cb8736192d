package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * This class is responsible for providing access to instances of the DTO for
 * PromotionAllocatedOrgu <br>
 * instances.
 * 
 */
public class PromotionAllocatedOrguDTOHome {

	/**
	 * Shared by every create call and used only to report instantiation failures before they are
	 * rethrown.
	 */
	private static ILog log = LogFactory.getLog(PromotionAllocatedOrguDTOHome.class);
	
	/**
	 * Returns the concrete implementation class to be used in the
	 * factory creation method.
	 * 
	 * @return class name of concrete implementation to return as an PromotionAllocatedOrguDTO
	 */
	public static Class getExtension() {
		// Reports the extension registered for PromotionAllocatedOrguDTO. create asks
		// DTOHome.getClass for its class instead.
		return DTOHome.getInstance().getExtension(
				PromotionAllocatedOrguDTO.class);
	}

	/**
	 * Provides the ability to override the concrete implementation used by the
	 * implementation.
	 * 
	 * @param extension
	 *            The extended class to use.
	 */
	public static void setExtension(Class extension) {
		// The extension must be a PromotionAllocatedOrguDTO subclass, or the cast in create throws
		// ClassCastException.
		DTOHome.getInstance().setExtension(PromotionAllocatedOrguDTO.class, extension);
	}

	/**
	 * Factory method that uses reflection on the underlying DTO to create a data transfer
	 * object representation of the PromotionAllocatedOrgu object within the DBMS.
	 * 
	 * @return An PromotionAllocatedOrguDTO with a new empty DTO.
	 * @throws PersistenceConfigException
	 */
	public static PromotionAllocatedOrguDTO create() throws PersistenceConfigException {
		Class impl = null;
		try {
			impl = DTOHome.getInstance().getClass(PromotionAllocatedOrguDTO.class);
			// Class.newInstance needs a no-argument constructor this class can reach. The base
			// DTO's package-private constructor qualifies because this home is in the same
			// package. A BOException thrown by the constructor passes through newInstance
			// unwrapped and is caught by neither handler below.
			return (PromotionAllocatedOrguDTO) impl.newInstance();
		} catch (InstantiationException ie) {
			// Log any error and wrap and re-throw.
			log.fatal("Could not instantiate " + impl.getName(), ie);
			// Both failures are logged as fatal and rethrown as PersistenceConfigException, with
			// the original exception as the cause.
			throw new PersistenceConfigException("Could not instantiate "
					+ impl.getName(), ie);
		} catch (IllegalAccessException iae) {
			// Log any error and wrap and re-throw.
			log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate "
					+ impl.getName(), iae);
		}
	}
}
