package com.cytelin.v21.star.persistence.serveractivity;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PosSaleDTOHome {
	
	/**
	 * DTOHome keeps a single registry keyed by PosSaleDTO.class, so an extension set here changes
	 * what create() returns for every caller afterwards.
	 */
	private static ILog log = LogFactory.getLog(PosSaleDTOHome.class);

    /** 
     * Returns the current extension class that is being used for this DTO
     * 
     * @return the extension class
     */
    public static Class getExtension() {
		return DTOHome.getInstance().getExtension(PosSaleDTO.class);
    }
	
	/** 
	 * Set this to extend the functionality of PosSaleDTO.  Use this to
	 * ensure that the PosSaleDTOHome.create() method returns new instances 
	 * of this class.
	 */
	public static void setExtension(Class extension) {
		DTOHome.getInstance().setExtension(PosSaleDTO.class, extension);
	}

    /**
     * Returns a new PosSaleDTO instance
     *
     * @return PosSaleDTO posSaleDTO
     */
    public static PosSaleDTO create() throws PersistenceConfigException {	    
		// impl is always assigned before newInstance can fail, so the catch blocks can call
		// impl.getName(). An exception from getClass itself passes through uncaught.
		Class impl = null;
				
	    try {
	    		impl = DTOHome.getInstance().getClass(PosSaleDTO.class);
			// The resolved class must have an accessible no-argument constructor and be a
			// PosSaleDTO. Otherwise this cast throws ClassCastException, which is not wrapped.
			return (PosSaleDTO) impl.newInstance();
		} catch (InstantiationException ie) {
		    // Instantiation failures are logged at fatal and rethrown as
		    // PersistenceConfigException with the cause kept.
		    log.fatal("Could not instantiate " + impl.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);			
		} catch (IllegalAccessException iae) {
		    log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
		}
    }
}
