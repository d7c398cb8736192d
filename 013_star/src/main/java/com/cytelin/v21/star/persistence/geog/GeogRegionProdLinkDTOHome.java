package com.cytelin.v21.star.persistence.geog;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class GeogRegionProdLinkDTOHome
{
    private static ILog log = LogFactory.getLog(GeogRegionProdLinkDTOHome.class);     

    /**
     * Get the registered extension class name
     * @return the class registered as entity extension 
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(GeogRegionProdLinkDTO.class);
    }
    
    /**
     * Set an extension class name for this enitity.
     * This extension class MUST extend the default implementation.
     * @param Extension class
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(GeogRegionProdLinkDTO.class, extension);        
    }
    
    /**
     * Instantiates the class DTOHome resolves for this entity through its no-arg constructor. The
     * cast requires that class to extend GeogRegionProdLinkDTO. Both reflection failures are
     * logged as fatal and rethrown as PersistenceConfigException.
     */
    public static GeogRegionProdLinkDTO create() throws PersistenceConfigException {
    	Class impl = null;
    	try {
        	impl = DTOHome.getInstance().getClass(GeogRegionProdLinkDTO.class);
        	// The base constructor is package-private and is reachable only because this class
        	// shares its package. An extension's constructor must be accessible from here too.
        	return (GeogRegionProdLinkDTO)impl.newInstance();
    	} catch (InstantiationException ie) {
    		log.fatal("Could not instantiate "+impl.getName(), ie);
    		throw new PersistenceConfigException("Could not instantiate "+impl.getName(), ie);
    	} catch (IllegalAccessException iae) {
    		log.fatal("Could not instantiate "+impl.getName(), iae);
    		throw new PersistenceConfigException("Could not instantiate "+impl.getName(), iae);
    	}
    }

}
