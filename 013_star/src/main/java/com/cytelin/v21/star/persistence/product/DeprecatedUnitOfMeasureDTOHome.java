/*
 * Creates DeprecatedUnitOfMeasureDTO objects through the shared DTOHome registry, which also lets
 * callers read or register an extension class for that DTO. create() asks the registry for the
 * class to build and instantiates it reflectively, and it logs and wraps any instantiation failure
 * in a PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class DeprecatedUnitOfMeasureDTOHome {
    private static ILog log = LogFactory.getLog(DeprecatedUnitOfMeasureDTOHome.class);
	
	public static Class getExtension() {
		return DTOHome.getInstance().getExtension(DeprecatedUnitOfMeasureDTO.class);
	}
		
	public static void setExtension(Class extension) {
		DTOHome.getInstance().setExtension(DeprecatedUnitOfMeasureDTO.class, extension);
	}
		
	/**
	 * Class.newInstance needs an accessible no-argument constructor and passes on any exception
	 * that constructor throws, which is not caught here.
	 */
	public static DeprecatedUnitOfMeasureDTO create() throws PersistenceConfigException {
		Class impl = null;
		try {
			impl = DTOHome.getInstance().getClass(DeprecatedUnitOfMeasureDTO.class);
			return (DeprecatedUnitOfMeasureDTO) impl.newInstance();
		} catch (InstantiationException ie) {
			// Both caught exceptions can come only from newInstance, so impl is already set when
			// its name is logged.
			log.fatal("Could not instantiate " + impl.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
		} catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
		}
	}
}
