package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**********************************************************************************************************************
 * EFTDetailDTOHome
 * Home class for creating EFTDetailDTO objects.
 *
 **********************************************************************************************************************/

public class EFTDetailDTOHome {
	private static ILog log = LogFactory.getLog(EFTDetailDTOHome.class);

    /**
     * Get the extension for an EFTDetailDTO business object.
     * @return The extension of the EFTDetailDTO business object.
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(EFTDetailDTO.class);
    }

    /**
     * Set the extension for an EFTDetailDTO business object.  This is not likely to be needed.
     * @param extension The extension of the EFTDetailDTO business object.
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(EFTDetailDTO.class,extension);
    }

    /**
     * Create a new EFTDetailDTO.
     * @return a new EFTDetailDTO
     * @throws PersistenceConfigException This exception should not be caught.  It generally indicates an error in the configuration. An unchecked
     * exception is thrown so that this is bubbled out to the caller. It is expected that the caller will NOT catch this.
     */
    public static EFTDetailDTO create() throws PersistenceConfigException {
    	Class impl = null;
        try {
            // The class looked up here must be EFTDetailDTO or a subclass, or the cast below
            // throws an unwrapped ClassCastException. It also needs a no-argument constructor that
            // this package can reach, because EFTDetailDTO's own constructor is package-private.
            impl = DTOHome.getInstance().getClass(EFTDetailDTO.class);
            // A BOException thrown by the constructor passes through unwrapped, because
            // Class.newInstance rethrows constructor exceptions as they are.
            EFTDetailDTO result = (EFTDetailDTO) impl.newInstance();
            return result;
        }
        catch (InstantiationException ie) {
            // impl is always set here, because only newInstance throws these two exceptions. A
            // failure in the lookup itself is not caught.
            log.fatal("Could not instantiate " + impl.getName(),ie);   
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(),ie);            
        }
        catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(),iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(),iae);
        }
    }    
}
