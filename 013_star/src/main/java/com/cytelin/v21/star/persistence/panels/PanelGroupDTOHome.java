package com.cytelin.v21.star.persistence.panels;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Builds PanelGroupDTO instances through the class DTOHome holds for PanelGroupDTO, so a
 * registered extension can be used in its place.
 */
public class PanelGroupDTOHome {

	private static ILog	log	= LogFactory.getLog(PanelGroupDTOHome.class);

	/**
	 * Gets the extension for the <code>PanelGroupDTO</code> base class
	 *
	 * @return Class
	 */
	public static Class getExtension() {
		return DTOHome.getInstance().getExtension(PanelGroupDTO.class);
	}

	/**
	 * Sets the extension for the <code>PanelGroupDTO</code> base class.
	 * Will override the previously set extension for this class.
	 *
	 * @param extension
	 */
	public static void setExtension(Class extension) {
		// This replaces any earlier extension for PanelGroupDTO.
		DTOHome.getInstance().setExtension(PanelGroupDTO.class, extension);
	}

	/**
	 * Initialises a new PanelGroupDTO instance based on the Class loaded for the
	 * <code>PanelGroupDTO</code> base class. This can either be the
	 * generated class <code>PanelGroupDTO</code> or it's extension if set.
	 *
	 * @return
	 * @throws PersistenceConfigException
	 */
	public static PanelGroupDTO create() throws PersistenceConfigException {
		Class impl = null;
		try {
			// Only the two catches below are handled. Anything thrown by getClass itself passes
			// straight through.
			impl = DTOHome.getInstance().getClass(PanelGroupDTO.class);
			// The class must have a no-argument constructor that is accessible from here and must
			// be a PanelGroupDTO subtype. Otherwise this fails with one of the exceptions below or
			// with ClassCastException.
			return (PanelGroupDTO) impl.newInstance();
		}
		catch (InstantiationException ie) {
			// Both caught exceptions come from newInstance, so impl is already set when these
			// messages are built.
			PanelGroupDTOHome.log.fatal("Could not instantiate " + impl.getName(), ie);
			// The error is logged at fatal and then rethrown as PersistenceConfigException with
			// the cause kept.
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
		}
		catch (IllegalAccessException iae ) {
			PanelGroupDTOHome.log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
		}
	}
}
