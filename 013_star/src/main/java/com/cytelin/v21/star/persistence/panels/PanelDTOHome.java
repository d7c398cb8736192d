/*
 * Static access point for panel DTOs. DTOHome keeps an optional extension class for PanelDTO, and
 * create reflectively builds an instance of the class DTOHome resolves. Instantiation failures are
 * logged as fatal and then turned into PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.panels;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PanelDTOHome {
	private static ILog log = LogFactory.getLog( PanelDTOHome.class );

	public static Class getExtension() {
		return DTOHome.getInstance().getExtension( PanelDTO.class );
	}

	public static void setExtension( Class extension ) {
		DTOHome.getInstance().setExtension( PanelDTO.class, extension );
	}

	public static PanelDTO create() throws PersistenceConfigException {
		// Declared before the try so that both catch blocks can include the class name in their
		// messages.
		Class impl = null;
		try {
			impl = DTOHome.getInstance().getClass( PanelDTO.class );
			// newInstance needs a no-argument constructor that this class can reach. PanelDTO's
			// package-private constructor qualifies because both classes share a package, while an
			// abstract class or an unreachable constructor lands in the catch blocks below.
			return (PanelDTO)impl.newInstance();
		} catch (InstantiationException ie) {
			log.fatal( "Could not instantiate " + impl.getName(), ie );
			throw new PersistenceConfigException( "Could not instantiate " + impl.getName(), ie );
		} catch (IllegalAccessException iae) {
			log.fatal( "Could not instantiate " + impl.getName(), iae );
			throw new PersistenceConfigException( "Could not instantiate " + impl.getName(), iae );
		}
	}
}
