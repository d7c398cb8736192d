package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Description: DTOHome for StaffDiscountDTO<br>
 * <br>
 * This DTOHome is used to instantiate the configured
 * StaffDiscountDTO class. A client that wants custom
 * dto instances can call the setExtension method with
 * its own DTO class.<br>
 */
public class StaffDiscountDTOHome {

    private static ILog log = LogFactory.getLog(StaffDiscountDTOHome.class);

    /**
     * Return the Class that is used by the DTOHome.
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension( StaffDiscountDTO.class );
    }

    /**
     * Set the Class that will be used by the DTOHome.
     */
    public static void setExtension(Class extension) {
        // The class must be StaffDiscountDTO or a subclass, with a no-argument constructor that
        // create() can reach. Otherwise create() fails with a ClassCastException or a
        // PersistenceConfigException.
        DTOHome.getInstance().setExtension( StaffDiscountDTO.class, extension );
    }

    /**
     * Create an extension class intance.
     */
    public static StaffDiscountDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass( StaffDiscountDTO.class );
            // Class.newInstance passes on any exception from the constructor, including a checked
            // BOException, without wrapping it. The cast fails with ClassCastException when the
            // configured class is not a StaffDiscountDTO.
            return (StaffDiscountDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // impl is assigned before newInstance is called, so it is non-null in both handlers.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
