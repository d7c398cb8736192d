/*
 * Creates ValidationTypeDTO instances through the shared DTOHome registry, which can map the base
 * DTO class to a registered extension class; getExtension and setExtension read and change that
 * mapping. create instantiates the class that DTOHome returns by reflection, and it logs
 * instantiation failures as fatal before wrapping them in PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.validationtype;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class ValidationTypeDTOHome {

    private static ILog log = LogFactory.getLog(ValidationTypeDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(ValidationTypeDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(ValidationTypeDTO.class, extension);
    }


    public static ValidationTypeDTO create() throws PersistenceConfigException {

        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(ValidationTypeDTO.class);

            // Class.newInstance calls the no-argument constructor; an abstract class or one
            // without that constructor raises InstantiationException, and an inaccessible
            // constructor raises IllegalAccessException.
            return (ValidationTypeDTO) impl.newInstance();

        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
