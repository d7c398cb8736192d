package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home for the PersistenceEntity, PriceChangeDTO.
 * 
 */
public class PriceChangeDTOHome
{
	/** Log instance. */
	private static ILog log = LogFactory.getLog(PriceChangeDTOHome.class);

	/**
	 * Return the extension to the PersistenceEntity, PriceChangeDTO. 
	 * @return Class
	 */
	public static Class getExtension() {
		// Reads the class registered for PriceChangeDTO in the shared DTOHome singleton.
		return DTOHome.getInstance().getExtension(PriceChangeDTO.class);
	}

	/**
	 * Set the Class implementation to the PersistenceEntity PriceChangeDTO.
	 * This allows replacement of the PriceChangeDTO implementation with a custom one
	 * (a derivation of PriceChangeDTO), which will be used (transparently) everywhere thereafter.  
	 * @param extension PriceChangeDTO extension
	 */
	public static void setExtension(Class extension) {
		// The registration is global, so every later create() builds the new class instead of
		// PriceChangeDTO.
		DTOHome.getInstance().setExtension(PriceChangeDTO.class, extension);
	}

	/**
	 * Create a new PersistenceEntity, PriceChangeDTO.
	 * @return the PriceChangeDTO
	 * @throws PersistenceConfigException if problems were encountered creating the PriceChangeDTO
	 */
	public static PriceChangeDTO create()
	throws PersistenceConfigException 
	{
		// newInstance calls the no-argument constructor of the registered class. The base
		// constructor is package-private, which is reachable from this class in the same package.
		// A registered subclass needs its own reachable no-argument constructor. Reflection
		// failures are logged as fatal and rethrown as PersistenceConfigException.
		Class impl = null;
		try {
			impl = DTOHome.getInstance().getClass(PriceChangeDTO.class);
			return (PriceChangeDTO) impl.newInstance();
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
