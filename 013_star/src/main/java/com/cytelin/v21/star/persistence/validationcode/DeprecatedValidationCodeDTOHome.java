/*
 * Gives static entry points that send creation of DeprecatedValidationCodeDTO through the shared
 * DTOHome registry. getExtension and setExtension read and register an extension class for this
 * DTO type. create instantiates whichever class DTOHome.getClass reports, and it turns reflection
 * failures into PersistenceConfigException after logging them as fatal.
 */
package com.cytelin.v21.star.persistence.validationcode;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class DeprecatedValidationCodeDTOHome {

    private static ILog log = LogFactory.getLog(DeprecatedValidationCodeDTOHome.class);

    /**
     * Get the extension of DeprecatedValidationCodeDTO
     * @return extension
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(DeprecatedValidationCodeDTO.class);
    }

    /**
     * Set the extension of DeprecatedValidationCodeDTO
     * @param extension
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(DeprecatedValidationCodeDTO.class, extension);
    }

    /**
     * Creates a DTO of DeprecatedValidationCodeDTO, using the class that
     * {@link DTOHome} currently holds for DeprecatedValidationCodeDTO
     * @return DTO instance
     * @throws PersistenceConfigException
     */
    public static DeprecatedValidationCodeDTO create()  throws PersistenceConfigException {

        Class impl = null;
        try {
            // newInstance needs a no-argument constructor that this class can reach. The cast
            // needs the class to be DeprecatedValidationCodeDTO or a subclass of it, or a
            // ClassCastException is thrown, which is not caught here.
            impl = DTOHome.getInstance().getClass(DeprecatedValidationCodeDTO.class);
            return (DeprecatedValidationCodeDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
       }

    }
}
