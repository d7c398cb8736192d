/*
 * Static entry points that reach the shared DTOHome instance, always keyed by
 * DeprecatedSellingCodeDTO.class, to read or replace the registered extension class and to build a
 * new DTO by reflection. create asks DTOHome for the class to use, instantiates it through its
 * no-argument constructor, and turns reflection failures into a logged PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.productstop;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * A factory class for dealing with DeprecatedSellingCodes.
 */
public class DeprecatedSellingCodeDTOHome {

    /**
     * Shared by every call to create; only the two failure paths write to it.
     */
    private static ILog log = LogFactory.getLog(DeprecatedSellingCodeDTOHome.class);

    /**
     * Return the current DTO extension
     */
    @SuppressWarnings("unchecked")
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(DeprecatedSellingCodeDTO.class);
    }

    /**
     * Override the default DeprecatedSellingCode with one specified in configuration
     */
    @SuppressWarnings("unchecked")
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(DeprecatedSellingCodeDTO.class, extension);
    }

    /**
     * Explicity create a DeprecatedSellingCode
     *
     * @return new DeprecatedSellingCode
     * @throws PersistenceConfigException
     */
    public static DeprecatedSellingCodeDTO create() throws PersistenceConfigException {

        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(DeprecatedSellingCodeDTO.class);
            // Both caught exceptions can only come from this newInstance call, after impl has been
            // assigned, so the handlers below always have a class name to report. If the returned
            // class is not a DeprecatedSellingCodeDTO, the cast throws ClassCastException.
            return (DeprecatedSellingCodeDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }

    }

}
