/*
 * Creates TillCustomerAddressDetailDTO instances through the shared DTOHome, which can hold an
 * extension class registered with setExtension. create asks DTOHome for the class to build,
 * instantiates it with its no-argument constructor and casts the result. Instantiation and access
 * failures are turned into a logged PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.tillsales;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class TillCustomerAddressDetailDTOHome {

    // Logger for this class
    private static ILog log = LogFactory.getLog(TillCustomerAddressDetailDTOHome.class);

    /**
     * Constructor
     */
    public TillCustomerAddressDetailDTOHome() {
    }

    /**
     * Return the extension for TillCustomerAddressDetailDTO.
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(TillCustomerAddressDetailDTO.class);
    }

    /**
     * Set the extension for TillCustomerAddressDetailDTO.
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(TillCustomerAddressDetailDTO.class, extension);
    }


    /**
     * Create a new TillCustomerAddressDetailDTO
     */
    public static TillCustomerAddressDetailDTO create() throws PersistenceConfigException {

        // impl is declared before the try so that the catch blocks can name the class in their
        // messages.
        Class impl = null;
        // Only InstantiationException and IllegalAccessException are caught. Anything else passes
        // out unchanged, including exceptions thrown by the constructor itself and a
        // ClassCastException if the class is not a TillCustomerAddressDetailDTO.
        try {
            // Get the extension
            impl = DTOHome.getInstance().getClass(TillCustomerAddressDetailDTO.class);
            // Create the new Object
            return(TillCustomerAddressDetailDTO)impl.newInstance();
        } catch (InstantiationException ie) {
            // Each failure is logged as fatal and then rethrown with the cause attached, so
            // callers see a PersistenceConfigException rather than the reflection error.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
