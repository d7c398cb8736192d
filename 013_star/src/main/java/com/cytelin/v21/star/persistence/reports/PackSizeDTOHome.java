package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home for the PersistenceEntity, PackSizeDTO.
 * 
 */
public class PackSizeDTOHome
{
	/** Log instance. */
	private static ILog log = LogFactory.getLog(PackSizeDTOHome.class);

	/**
	 * Return the extension to the PersistenceEntity, PackSizeDTO. 
	 * @return Class
	 */
	public static Class getExtension() {
		// Reads the class registered for PackSizeDTO in the shared DTOHome singleton.
		return DTOHome.getInstance().getExtension(PackSizeDTO.class);
	}

	/**
	 * Set the Class implementation to the PersistenceEntity PackSizeDTO.
	 * This allows replacement of the PackSizeDTO implementation with a custom one
	 * (a derivation of PackSizeDTO), which will be used (transparently) everywhere thereafter.  
	 * @param extension PackSizeDTO extension
	 */
	public static void setExtension(Class extension) {
		// The registration is global, so every later create() builds the new class instead of
		// PackSizeDTO.
		DTOHome.getInstance().setExtension(PackSizeDTO.class, extension);
	}

	/**
	 * Create a new PersistenceEntity, PackSizeDTO.
	 * @return the PackSizeDTO
	 * @throws PersistenceConfigException if problems were encountered creating the PackSizeDTO
	 */
	public static PackSizeDTO create()
	throws PersistenceConfigException 
	{
		// newInstance calls the no-argument constructor of whatever class is registered. The base
		// constructor is package-private, which is reachable from this class in the same package.
		// A registered subclass needs its own reachable no-argument constructor. Reflection
		// failures are logged as fatal and rethrown as PersistenceConfigException.
		Class impl = null;
		try {
			impl = DTOHome.getInstance().getClass(PackSizeDTO.class);
			return (PackSizeDTO) impl.newInstance();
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
