package com.cytelin.v21.star.persistence.userauth;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * @see com.cytelin.v21.star.framework.persistence.DTOHome
 *
 */
public class UserAuthenticationDTOHome {

    private static ILog log = LogFactory.getLog(UserAuthenticationDTOHome.class);

    /**
     * @see com.cytelin.v21.star.framework.persistence.DTOHome#getExtension
     * @return the current extension class of the DTO class
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(UserAuthenticationDTO.class);
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.DTOHome#setExtension
     * @param extension the new extension class for DTO
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(UserAuthenticationDTO.class, extension);
    }

    /**
     * @return a new instance of the currently registered DTO
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException
     *          throws if an error occurred creating the DTO
     */
    public static UserAuthenticationDTO create() throws PersistenceConfigException {
    	Class impl = null;
    	try {
    		// The class comes from DTOHome, so a registered extension is instantiated instead of
    		// UserAuthenticationDTO. It needs an accessible no-argument constructor, and the cast
    		// fails unless it extends UserAuthenticationDTO.
    		impl = DTOHome.getInstance().getClass(UserAuthenticationDTO.class);
    		return (UserAuthenticationDTO)impl.newInstance();
    	} catch (InstantiationException ie) {
            // impl is always non-null here, because only newInstance throws these exceptions and
            // it runs after impl is assigned. Both failures are logged as fatal and rethrown with
            // their cause.
            log.fatal("Could not instantiate " + impl.getName(),ie );
    		throw new PersistenceConfigException("Could not instantiate " + impl.getName(),ie );
    	} catch (java.lang.IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(),iae );
    		throw new PersistenceConfigException("Could not instantiate " + impl.getName(),iae );
    	}
    }
}
