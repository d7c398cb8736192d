package com.cytelin.v21.star.persistence.cards;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
* This class provides access to a DTO, an instance of 
* {@link com.cytelin.v21.star.framework.persistence.DTOHome} within
* the concrete context of this class:
* <ul>
*  <li>Instantiate concrete DTOHome</li>
*  <li>Define getter methods for a DTO in terms of concrete DTOHome</li>
*  <li>Utility method to create a DTO impl from concrete component</li>
* </ul>
* @see com.cytelin.v21.star.framework.persistence.DTOHome
*/
public class AcquirerDTOHome {

	private static ILog log = LogFactory.getLog(AcquirerDTOHome.class);

    /**
     * @return Class that extends {@link AcquirerDTO}.
     */
	public static Class getExtension() {
		return DTOHome.getInstance().getExtension(AcquirerDTO.class);
	}
    /**
     * Allows you the option to override extention of the component.
     * @param extension Class that extends {@link AcquirerDTO}.
     */
	public static void setExtension(Class extension){
        DTOHome.getInstance().setExtension(AcquirerDTO.class, extension);
	}


    /**
     * Creates a new {@link AcquirerDTO} impl.
     *
     * @return A valid {@link AcquirerDTO} instance.
     *
     * @throws PersistenceConfigException If the configured class could not be instantiated.
     */
    public static AcquirerDTO create() throws PersistenceConfigException {
        // If getClass throws, neither catch block applies, so impl is always non-null when the
        // catch blocks call impl.getName().
        Class impl = null;
        try {
            // The class returned may be AcquirerDTO itself or a registered extension. The
            // AcquirerDTO constructor is package-private, and this works only because this class
            // is in the same package.
            impl = DTOHome.getInstance().getClass(AcquirerDTO.class);
            // A class that does not extend AcquirerDTO fails this cast with ClassCastException,
            // which is not wrapped. Class.newInstance also rethrows a BOException from the
            // constructor unwrapped.
            return (AcquirerDTO) impl.newInstance();
       } catch (InstantiationException ie) {
            // The failure is logged as fatal before being rethrown, so it is recorded even if a
            // caller discards the exception.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException(
                "Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException(
                "Could not instantiate " + impl.getName(), iae);
        }
    }

}
