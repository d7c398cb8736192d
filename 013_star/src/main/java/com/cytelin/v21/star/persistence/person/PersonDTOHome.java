/*
 * Gives static access to PersonDTO construction. It reads or replaces the class registered for
 * PersonDTO in the shared DTOHome instance and creates objects of whichever class is registered,
 * so callers never name the concrete type.
 */
package com.cytelin.v21.star.persistence.person;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PersonDTOHome {
    private static ILog log = LogFactory.getLog(PersonDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(PersonDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(PersonDTO.class, extension);
    }

    public static PersonDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(PersonDTO.class);
            // The cast throws ClassCastException if the registered class is not a PersonDTO.
            // Instantiation failures are logged as fatal and rethrown wrapped in
            // PersistenceConfigException.
            return (PersonDTO) impl.newInstance();
        }
        catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        }
        catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
