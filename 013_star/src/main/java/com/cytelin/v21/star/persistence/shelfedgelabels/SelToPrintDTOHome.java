/*
 * Builds SelToPrintDTO instances by reflection from the class DTOHome.getClass returns for
 * SelToPrintDTO. getExtension and setExtension read and write DTOHome's extension entry for that
 * same class. Any instantiation failure is logged at fatal level and rethrown as
 * PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Delegated way of creating SelToPrintDTOs.
 */
public class SelToPrintDTOHome {
	private static ILog log = LogFactory.getLog(SelToPrintDTOHome.class);

	/**
	 * Uses DTOHome to obtain the extension for
	 * subsequent create() methods.
	 */
    public static Class getExtension() {
    	return DTOHome.getInstance().getExtension(SelToPrintDTO.class);
	}

    /**
	 * Set the extension.
	 */
    public static void setExtension(Class extension) {
    	DTOHome.getInstance().setExtension(SelToPrintDTO.class, extension);
    }

	/**
	 * Returns implementation DTO.
	 */
    public static SelToPrintDTO create() throws PersistenceConfigException {
		Class impl = null;
		try {
			impl = DTOHome.getInstance().getClass(SelToPrintDTO.class);
			// Class.newInstance calls the no-argument constructor. Any exception that constructor
			// throws propagates as is, including a checked one, and is not caught below.
			return((SelToPrintDTO)impl.newInstance());
		} catch (InstantiationException ie) {
			// impl is non-null here, since only newInstance throws these two exceptions and it
			// runs after impl is assigned.
			log.fatal("Could not instantiate " + impl.getName(), ie);
			throw(new PersistenceConfigException("Could not instantiate " + impl.getName(), ie));
		} catch (IllegalAccessException iae) {
			log.fatal("Could not instantiate " + impl.getName(), iae);
			throw(new PersistenceConfigException("Could not instantiate " + impl.getName(), iae));
		}
    }
}
