/*
 * Static access point for outlet DTOs. An extension class can be registered against OutletDTO in
 * the shared DTOHome, and create reflectively builds a new instance of whatever class DTOHome
 * resolves for OutletDTO.
 */
package com.cytelin.v21.star.persistence.outlet;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class OutletDTOHome {
	private static ILog log = LogFactory.getLog( OutletDTOHome.class );

	public static Class getExtension() {
		return DTOHome.getInstance().getExtension( OutletDTO.class );
	}

	public static void setExtension( Class extension ) {
		DTOHome.getInstance().setExtension( OutletDTO.class, extension );
	}

	public static OutletDTO create() throws PersistenceConfigException {
		// Declared before the try so that both catch blocks can name the class in their log entry
		// and exception message.
		Class impl = null;
		try {
			impl = DTOHome.getInstance().getClass( OutletDTO.class );
			// Reflection needs a no-argument constructor that this class can reach; an abstract
			// class or an unreachable constructor is logged as fatal and rethrown as
			// PersistenceConfigException.
			return (OutletDTO)impl.newInstance();
		} catch (InstantiationException ie) {
			log.fatal( "Could not instantiate " + impl.getName(), ie );
			throw new PersistenceConfigException( "Could not instantiate " + impl.getName(), ie );
		} catch (IllegalAccessException iae) {
			log.fatal( "Could not instantiate " + impl.getName(), iae );
			throw new PersistenceConfigException( "Could not instantiate " + impl.getName(), iae );
		}
	}
}
