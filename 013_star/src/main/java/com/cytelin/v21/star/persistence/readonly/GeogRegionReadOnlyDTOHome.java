/*
 * Creates GeogRegionReadOnlyDTO instances through the shared DTOHome registry, which maps the DTO
 * type to the class to build. getExtension and setExtension read and change that mapping. create
 * instantiates whatever class DTOHome.getClass returns, using its no-argument constructor.
 */
package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class GeogRegionReadOnlyDTOHome {
    private static ILog log = LogFactory.getLog(GeogRegionReadOnlyDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(GeogRegionReadOnlyDTO.class);
    }
    
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(GeogRegionReadOnlyDTO.class, extension);
    }

    public static GeogRegionReadOnlyDTO create() throws PersistenceConfigException {
    	Class impl = null;
        try {
        	impl = DTOHome.getInstance().getClass(GeogRegionReadOnlyDTO.class);
        	// Class.newInstance needs an accessible no-argument constructor. Instantiation or
        	// access failures are logged as fatal and rethrown as PersistenceConfigException
        	// naming the class.
        	return (GeogRegionReadOnlyDTO)impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
