package com.cytelin.v21.star.persistence.device;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * A helper class that provides the &quot;create&quot; pattern for the
 * {@link DevTypePersLinkDTO}.
 *
 */
public class DevTypePersLinkDTOHome {

    /**
     * logs messages to the default log <br/>
     */
    private static ILog log = LogFactory.getLog(DevTypePersLinkDTOHome.class);

    /**
     * DevTypePersLinkDTO implementation getter pattern.
     * 
     * @return Class implements the possible implementations for the
     *         {@link DevTypePersLinkDTO}
     */
    public static Class getExtension() {
        // Returns the extension class registered for DevTypePersLinkDTO in DTOHome.
        return DTOHome.getInstance().getExtension(DevTypePersLinkDTO.class);
    }

    /**
     * DevTypePersLinkDTO implementation setter pattern.
     * 
     * @param extension
     *            the implementation for the {@link DevTypePersLinkDTO}.
     */
    public static void setExtension(Class extension) {
        // The class registered here is what create instantiates. It must extend DevTypePersLinkDTO
        // and have a no-argument constructor reachable by reflection.
        DTOHome.getInstance().setExtension(DevTypePersLinkDTO.class, extension);
    }

    /**
     * DTO creation pattern.
     * 
     * @return DevTypePersLinkDTO The DevTypePersLinkDTO.
     * @throws PersistenceConfigException
     *             if unable to construct DevTypePersLinkDTO.
     */
    public static DevTypePersLinkDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            // A class that is not a DevTypePersLinkDTO fails the cast with ClassCastException,
            // which is not wrapped below.
            impl = DTOHome.getInstance().getClass(DevTypePersLinkDTO.class);
            return (DevTypePersLinkDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // impl is set by the time either exception is caught, since both come from
            // newInstance. Failures are logged as fatal and rethrown with the cause kept.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate "
                    + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate "
                    + impl.getName(), iae);
        }
    }
}
