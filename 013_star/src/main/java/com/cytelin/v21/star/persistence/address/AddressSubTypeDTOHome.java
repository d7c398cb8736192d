/*
 * Creates AddressSubTypeDTO instances through the shared DTOHome registry, so a registered
 * extension class can be returned in place of the base class. create looks up the class to use,
 * then calls its no-argument constructor reflectively, and turns both reflective failures into a
 * fatal log entry plus a PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.address;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class AddressSubTypeDTOHome {

    private static ILog log = LogFactory.getLog(AddressSubTypeDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(AddressSubTypeDTO.class);
    }

    /**
     * A registered extension affects every later create call in the process, since the registry is
     * the shared DTOHome instance.
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(AddressSubTypeDTO.class, extension);
    }

    public static AddressSubTypeDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(AddressSubTypeDTO.class);
            // The registered class must be AddressSubTypeDTO or a subclass, otherwise this cast
            // throws ClassCastException.
            return (AddressSubTypeDTO)(impl.newInstance());
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(),ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(),iae);
        }
    }

}
